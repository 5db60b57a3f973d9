package commands;

import java.util.UUID;

import app.config.GameState;

/**
 * Reports a failed game to the log, with the game's id where it is known.
 */
public class ErrorReporter {
    public static void report(Throwable error) {
        GameState.log.report("ErrorReporter", "A game failed", error);
    }

    /**
     * The stage tells where the game failed, e.g. "simload" while loading it.
     */
    public static void reportWithGame(UUID gameId, Throwable error, String stage) {
        GameState.log.report("ErrorReporter", "Game " + gameId + " failed in " + stage, error);
    }
}
