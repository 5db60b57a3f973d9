package errors;

import app.config.GameState;

/**
 * Reports errors that reach the game loop, which then goes on with the next frame.
 */
public final class ErrorHandler {
    private ErrorHandler() {
    }

    public static void handle(Throwable t) {
        GameState.log.error("ErrorHandler", "Uncaught error in the game loop", t);
    }
}
