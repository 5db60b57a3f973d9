/*
 * Calls add2 on the wizard's potions with CommonSpeed on attach, then listens to the status events
 * of the first EquipmentActor whose id matches wizard.health. It completes when an input names a
 * hero whose class definition is CommonSpeed. trackedItem is only set in attach, so detach relies
 * on attach having run first.
 */
package trophies;

import app.content.Adventurer;
import app.content.EquipmentActor;
import app.events.InputListener;
import cards.CardDustType;
import hero.Hero;
import game.GameContext;
import game.world.EntityManager;
import wizard.Wizard;

public strictfp class SpeedCardTrophy extends Trophy implements InputListener {

    private final EntityManager trackers = GameContext.get().entityManager;
    private EquipmentActor trackedItem;

    @Override
    public void detach(Wizard wizard) {
        trackedItem.statusEvents.remove(this);
        super.detach(wizard);
    }

    @Override
    public void attach(Wizard wizard) {
        super.attach(wizard);

        wizard.potions.add2(CardDustType.CommonSpeed, true);
        trackedItem = trackers.findFirstOfTypeWithId(EquipmentActor.class, wizard.health);
        trackedItem.statusEvents.add(this);
    }

    @Override
    public void onInput(Adventurer adventurer, Hero hero) {
        // The class definition is compared by reference, and the adventurer argument is ignored.
        if (hero.getClassDef() == CardDustType.CommonSpeed) {
            complete();
        }
    }

}
