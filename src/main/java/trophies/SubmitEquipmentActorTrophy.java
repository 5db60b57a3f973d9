/*
 * Listens on the config's entityAdded list and completes when a submitted actor is an
 * EquipmentActor. Other actors are ignored, and so is null, because it fails instanceof.
 * Registration lasts exactly from attach to detach.
 */
package trophies;

import app.content.EquipmentActor;
import app.events.SubmitListener;
import app.model.Actor;
import game.GameConfig;
import game.GameContext;
import wizard.Wizard;

public strictfp class SubmitEquipmentActorTrophy extends Trophy implements SubmitListener {

    private final GameConfig eventBus = GameContext.get().config;

    @Override
    public void detach(Wizard wizard) {
        eventBus.entityAdded.remove(this);
        super.detach(wizard);
    }

    @Override
    public void attach(Wizard wizard) {
        super.attach(wizard);
        eventBus.entityAdded.add(this);
    }

    @Override
    public void onSubmit(Actor actor) {
        if (actor instanceof EquipmentActor) {
            complete();
        }
    }
}
