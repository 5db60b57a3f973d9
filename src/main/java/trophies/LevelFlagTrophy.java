/*
 * Completes on a level event whose visits flag is true, which is the opposite of
 * KeyOrLevelTrophy's condition. It joins the config's playerSettings listeners after the base
 * attach and leaves them before the base detach clears its completion callbacks.
 */
package trophies;

import app.events.LevelListener;
import game.GameConfig;
import game.GameContext;
import wizard.Wizard;

public strictfp class LevelFlagTrophy extends Trophy implements LevelListener {

    private final GameConfig eventBus = GameContext.get().config;

    @Override
    public void detach(Wizard wizard) {
        eventBus.playerSettings.remove(this);
        super.detach(wizard);
    }

    @Override
    public void attach(Wizard wizard) {
        super.attach(wizard);
        eventBus.playerSettings.add(this);
    }

    @Override
    public void onLevel(int level, boolean visits) {
        if (visits) {
            complete();
        }
    }
}
