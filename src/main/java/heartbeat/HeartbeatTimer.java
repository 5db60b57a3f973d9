package heartbeat;

import game.GameContext;
import game.Replay;

/**
 * The beat of a session that plays a save back: the simulation beats once per tick, and the beat
 * holds it while the replay is paused.
 */
public class HeartbeatTimer {
    private final GameContext context;

    public HeartbeatTimer(GameContext context) {
        this.context = context;
    }

    public void beat() {
        Replay replay = context.replay;
        while (replay != null && replay.isPaused() && replay.isPlaying()) {
            try {
                Thread.sleep(50L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
