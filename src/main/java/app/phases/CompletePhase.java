package app.phases;

import game.GameContext;
import rounds.TimedRoundBase;

/**
 * The countdown between two rounds; when it ends the next round starts, with the seconds ended
 * early as its bonus.
 */
public strictfp class CompletePhase extends TimedRoundBase {
    @Override
    protected float getDuration() {
        return 15.0f;
    }

    @Override
    protected void onSecond(int seconds) {
        GameContext.get().config.nextWave.fire(seconds);
    }

    @Override
    protected void onEnd(int skipped) {
        GameContext context = GameContext.get();
        context.standardWave = null;
        context.config.keyListeners.fire(skipped);
    }
}
