package app.phases;

import game.GameContext;
import game.Session;
import rounds.TimedRoundBase;

/**
 * The countdown to the end of time once the game is won. When it ends the lord of time walks the
 * earth; when he reaches the end of his path the game is over.
 */
public strictfp class EndPhase extends TimedRoundBase {
    @Override
    protected float getDuration() {
        return 60.0f;
    }

    @Override
    protected void onSecond(int seconds) {
        GameContext.get().config.progress.fire(seconds);
    }

    @Override
    protected void onEnd(int skipped) {
        GameContext.get().config.tickListeners.fire();
    }

    public void trigger() {
        GameContext context = GameContext.get();
        Session session = context.sessionHolder.getSession();
        if (!session.finished) {
            session.finished = true;
            session.running = false;
            context.config.disconnectListeners.fire();
        }
    }
}
