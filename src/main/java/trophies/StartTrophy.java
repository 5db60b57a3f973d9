package trophies;

import app.events.StartListener;
import game.GameConfig;
import game.GameContext2;
import wizard.Wizard;

/**
 * Completes on the first start event.
 */
public strictfp class StartTrophy extends Trophy implements StartListener {

    private final GameConfig eventBus = GameContext2.getInstance().events;

    @Override
    public void detach(Wizard wizard) {
        // Mirrors attach so no stale subscription outlives this step.
        eventBus.startSignal.remove(this);
        super.detach(wizard);
    }

    @Override
    public void attach(Wizard wizard) {
        super.attach(wizard);
        eventBus.startSignal.add(this);
    }

    @Override
    public void onStart() {
        // No condition; any start event completes the step.
        complete();
    }

}
