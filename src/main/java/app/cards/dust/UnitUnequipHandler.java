/*
 * Equips, swaps or clears an item in one slot of a wizard's tower. A null effect clears the slot,
 * and any other effect equips the item from the wizard's items. An item that is taken out goes
 * back to the wizard's items.
 */
package app.cards.dust;

import game.GameContext;
import game.entities.EffectComponent;
import game.world.EntityManager;
import game.world.SessionHolder;
import app.content.Adventurer;
import app.content.Creep;
import app.items.BaseItem;
import app.items.BoundItem;
import wizard.Wizard;
import app.maps.Location;

public class UnitUnequipHandler implements EventHandler<EffectComponent> {

    private final EntityManager entityManager = GameContext.get().entityManager;
    private final SessionHolder sessionHolder = GameContext.get().sessionHolder;

    private strictfp void removeItem(EffectComponent attr, Wizard wizard, Adventurer adventurer) {
        // Only puts the slot's item back into the wizard's items. The slot itself is overwritten
        // by the caller.
        BaseItem base = adventurer.getSlot(attr.cooldown);
        if (base != null) {
            wizard.items.addSilently(base.getClassDef());
        }
    }

    private strictfp void equipItem(EffectComponent attr, Wizard wizard, Adventurer adventurer) {
        // Restricted or, on GoldenGrounds, locked items are refused before anything is taken from
        // the stash.
        if (attr.effect.getLeader().isRestrictedFor(adventurer)) {
            return;
        }

        if(sessionHolder.getConfig().getLocation() == Location.GoldenGrounds) {
            if(!wizard.hasUnlocked(attr.effect)) {
                return;
            }
        }

        // The old item is returned and the slot replaced only when an item was actually taken, so
        // a failed take leaves the slot as it was.
        BaseItem item = wizard.items.takeAndResolve(attr.effect);
        if (item != null) {
            // unequip possibly one item
            removeItem(attr, wizard, adventurer);

            // replace equipped item
            adventurer.setSlot(attr.cooldown, item, true);
        }
    }

    /**
     * A BoundItem in a Creep's slot makes that slot fixed. Any slot of another kind of tower is
     * never fixed.
     */
    private strictfp boolean isSpecialSlot(Adventurer adventurer, int cooldown) {
        if (adventurer instanceof Creep) {
            return adventurer.getSlot(cooldown) instanceof BoundItem;
        }
        return false;
    }

    private strictfp void clearSlot(EffectComponent attr, Wizard wizard, Adventurer adventurer) {
        // The old item is returned before the slot is set to null, because after that its class
        // could no longer be read.
        removeItem(attr, wizard, adventurer);
        adventurer.setSlot(attr.cooldown, null, true);
    }

    @Override
    public strictfp void handle(EffectComponent attr) {
        Wizard wizard = entityManager.findHero(attr.baseValue);

        Adventurer adventurer = entityManager.findTileAt(attr.baseValue, attr.minDamage, attr.maxDamage);
        if (wizard == null || adventurer == null) {
            return;
        }

        // Slot indexes outside 0 to slotCount - 1 are ignored.
        if (attr.cooldown >= 0 && attr.cooldown < adventurer.getSlotCount()) {
            if (isSpecialSlot(adventurer, attr.cooldown)) {
                return;
            }

            if (attr.effect == null) {
                clearSlot(attr, wizard, adventurer);
            } else {
                equipItem(attr, wizard, adventurer);
            }
        }
    }
}
