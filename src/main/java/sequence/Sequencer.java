package sequence;

/**
 * Sequence state of one message id; each MessageState keeps one.
 */
public class Sequencer {
}
