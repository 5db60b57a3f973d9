package trophies;

import app.content.Adventurer;
import app.content.EquipmentActor;
import app.events.InputListener;
import cards.CardDustType;
import cards.Hero;
import cards.SpeedCard;
import game.GameContext2;
import game.world.EntityManager;
import wizard.Wizard;

/**
 * Completes when the tracked EquipmentActor receives a SpeedCard input.
 */
public strictfp class SpeedCardTrophy extends Trophy implements InputListener {

    private final EntityManager trackers = GameContext2.getInstance().entities;
    private EquipmentActor trackedItem;

    @Override
    public void detach(Wizard wizard) {
        // Relies on attach having set trackedItem.
        trackedItem.inputSignal.remove(this);
        super.detach(wizard);
    }

    @Override
    public void attach(Wizard wizard) {
        super.attach(wizard);

        // Adds the CommonSpeed entry before listening for input.
        wizard.potions.add2(CardDustType.CommonSpeed, true);
        trackedItem = trackers.findFirstOfTypeWithId(EquipmentActor.class, wizard.health);
        trackedItem.inputSignal.add(this);
    }

    @Override
    public void onInput(Adventurer adventurer, Hero hero) {
        // Only the hero's type is checked; the adventurer is ignored.
        if (hero instanceof SpeedCard) {
            complete();
        }
    }

}
