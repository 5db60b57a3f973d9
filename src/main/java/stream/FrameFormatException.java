package stream;

/**
 * Raised when a save or replay stream ends inside a frame or holds data that is no frame.
 */
public class FrameFormatException extends RuntimeException {
    public FrameFormatException(String message) {
        super(message);
    }
}
