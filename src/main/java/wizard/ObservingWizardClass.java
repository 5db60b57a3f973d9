/*
 * Wizard class that listens to config.entityAdded while it has an owner and passes each submitted
 * Adventurer whose shape size matches its owner's to applyEvent.
 */
package wizard;

import app.content.Adventurer;
import app.events.SubmitListener;
import app.model.Actor;
import game.GameContext;

public abstract class ObservingWizardClass extends WizardClass implements SubmitListener
{
    protected abstract void applyEvent(final Adventurer adventurer);
    
    @Override
    protected strictfp void onRemove(final Wizard wizard) {
        // Unregisters before the base removal runs, so no further submits reach applyEvent.
        GameContext.get().config.entityAdded.remove(this);
        super.onRemove(wizard);
    }
    
    @Override
    protected strictfp void setOwner(final Wizard wizard) {
        super.setOwner(wizard);
        GameContext.get().config.entityAdded.add(this);
    }
    
    @Override
    public strictfp void onSubmit(final Actor actor) {
        if (actor instanceof Adventurer) {
            if (actor.getShapeSize() == this.getOwner().getShapeSize()) {
                this.applyEvent((Adventurer)actor);
            }
        }
    }
}
