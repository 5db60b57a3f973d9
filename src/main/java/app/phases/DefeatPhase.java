package app.phases;

import game.GameContext;
import rounds.TimedRoundBase;

/**
 * The countdown after the last wave; when it ends the bonus rounds may spawn.
 */
public strictfp class DefeatPhase extends TimedRoundBase {
    @Override
    protected float getDuration() {
        return 20.0f;
    }

    @Override
    protected void onSecond(int seconds) {
        GameContext.get().config.bonusRound.fire(seconds);
    }

    @Override
    protected void onEnd(int skipped) {
        GameContext context = GameContext.get();
        context.sessionHolder.getSession().spawnTimer++;
        context.config.goListeners.fire();
    }
}
