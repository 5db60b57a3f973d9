package commands;

import app.session.GameSession;

/**
 * The player's commands of one session; stopped with the simulation.
 */
public class CommandQueue {
    private final GameSession session;
    private boolean stopped;

    public CommandQueue(GameSession session) {
        this.session = session;
    }

    public void stop() {
        this.stopped = true;
    }
}
