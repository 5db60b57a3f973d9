package core;

/**
 * The clock a session that plays a save back puts on its game context.
 */
public class Ticker {
}
