package rounds;

import game.GameContext;

/**
 * The countdown before the first round; when it ends the game starts.
 */
public strictfp class StandardWave extends TimedRoundBase {
    @Override
    protected float getDuration() {
        return 30.0f;
    }

    @Override
    protected void onSecond(int seconds) {
        GameContext.get().config.countdown.fire(seconds);
    }

    @Override
    protected void onEnd(int skipped) {
        GameContext context = GameContext.get();
        context.standardWave = null;
        context.config.startListeners.fire();
    }
}
