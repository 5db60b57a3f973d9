/*
 * Joins the config's scoreboard listeners only between attach and detach, and completes on the
 * first notification while ignoring the SaveData passed in. Its subclasses add no code, so each
 * copy in a sequence behaves the same but keeps its own completion flag.
 */
package trophies;

import app.events.NotifyListener;
import game.GameConfig;
import game.GameContext;
import game.SaveData;
import wizard.Wizard;

/**
 * Completes when a round is cleared; subclasses reuse this behaviour as later steps.
 */
public strictfp class NotifyTrophy extends Trophy implements NotifyListener {

    private final GameConfig eventBus = GameContext.get().config;

    @Override
    public void detach(Wizard wizard) {
        eventBus.scoreboard.remove(this);
        super.detach(wizard);
    }

    @Override
    public void attach(Wizard wizard) {
        super.attach(wizard);
        eventBus.scoreboard.add(this);
    }

    @Override
    public void onNotify(SaveData saveData) {
        complete();
    }

}
