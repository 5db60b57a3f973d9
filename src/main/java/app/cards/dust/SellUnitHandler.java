/*
 * Fires the charged ability of the unit on the given tile. It drops the event when there is no
 * unit or no matching ability.
 */
package app.cards.dust;

import game.GameContext;
import game.ability.ChargedAbility;
import game.entities.ItemSlotComponent;
import game.world.EntityManager;
import app.content.Adventurer;

public class SellUnitHandler implements EventHandler<ItemSlotComponent> {

    private final EntityManager entityManager = GameContext.get().entityManager;

    @Override
    public strictfp void handle(ItemSlotComponent attr) {
        Adventurer adventurer = entityManager.findTileAt(attr.baseValue, attr.slotIndex, attr.stackSize);
        if(adventurer == null) {
            return;
        }

        // Which ability class to look up depends on the current GameContext's version.
        ChargedAbility ability = adventurer.findAbility(attr.container.getAbilityKey(GameContext.get().version));
        if(ability == null) {
            return;
        }

        // An ability that is not charged is left alone and no spell event fires.
        if(ability.isCharged()) {
            ability.activate();
            adventurer.spellEvents.fire(ability);
        }
    }
}
