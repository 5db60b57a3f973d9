/*
 * Trophy step that calls add2 on the wizard's items with AchievementId.BabySword when attached. It
 * completes when a slot event names a BabySword as the new item. It listens on the slot listeners
 * of the first EquipmentActor whose id matches wizard.health, and trackedItem is only set in
 * attach, so detach relies on attach having run first.
 */
package trophies;

import app.content.Adventurer;
import app.content.EquipmentActor;
import app.events.EventListener;
import app.items.AchievementId;
import app.items.BabySword;
import app.items.BaseItem;
import game.GameContext;
import game.world.EntityManager;
import wizard.Wizard;

public strictfp class BabySwordTrophy extends Trophy implements EventListener {

    private final EntityManager trackers = GameContext.get().entityManager;
    private EquipmentActor trackedItem;

    @Override
    public void onEvent(Adventurer source, int eventType, BaseItem oldItem, BaseItem item, boolean progress) {
        // Only the new item is checked, and oldItem and progress are ignored.
        if (item instanceof BabySword) {
            complete();
        }
    }

    @Override
    public void detach(Wizard wizard) {
        trackedItem.slotListeners.remove(this);
        super.detach(wizard);
    }

    @Override
    public void attach(Wizard wizard) {
        super.attach(wizard);

        wizard.items.add2(AchievementId.BabySword, true);
        trackedItem = trackers.findFirstOfTypeWithId(EquipmentActor.class, wizard.health);
        trackedItem.slotListeners.add(this);
    }
}
