/*
 * Completes on the first start event. It is registered with the config's startListeners only
 * between attach and detach, and it is removed before the base detach clears its completion
 * callbacks.
 */
package trophies;

import app.events.StartListener;
import game.GameConfig;
import game.GameContext;
import wizard.Wizard;

public strictfp class StartTrophy extends Trophy implements StartListener {

    private final GameConfig eventBus = GameContext.get().config;

    @Override
    public void detach(Wizard wizard) {
        eventBus.startListeners.remove(this);
        super.detach(wizard);
    }

    @Override
    public void attach(Wizard wizard) {
        super.attach(wizard);
        eventBus.startListeners.add(this);
    }

    @Override
    public void onStart() {
        complete();
    }

}
