/*
 * Keeps one adventurer for each player slot and lets a wizard fulfill a prophecy by giving up its
 * slot's item for an achievement id. findSlotOf maps a wizard to its slot by treating its health
 * value as a 1-based number. fulfill removes the item, shows messages when settings are enabled
 * and fires the wizard's equipment tracker. findFulfiller and canFulfill only test for the item,
 * while anyFulfilled stops at the first slot whose wizard succeeds.
 */
package damage;

import controls.InputManager;

import app.content.Adventurer;
import app.items.AchievementId;
import app.items.BaseItem;
import app.model.Actor;
import game.GameConfig;
import game.GameContext;
import wizard.Wizard;

public strictfp class ProphecyBoard {
    private final GameConfig settings = GameContext.get().config;
    private final Adventurer[] slots = new Adventurer[GameContext.MAX_PLAYERS];

    // Slots are indexed by the wizard's 1-based number
    private Adventurer findSlotOf(Wizard wizard) {
        // Health 1 maps to slot 0; out-of-range values such as 0 give null rather than an
        // exception.
        int i = wizard.health - 1;
        if (i < 0 || i >= this.slots.length)  return null;

        Adventurer present = this.slots[i];
        if (present == null)  return null;

        return present;
    }

    public boolean anyFulfilled(AchievementId type) {
        for (Actor present : this.slots) {
            if (present == null)  continue;

            Wizard wizard = present.getWizard();
            if (wizard == null)  continue;

            if (fulfill(wizard, type))  return true;
        }

        return false;
    }

    public boolean fulfill(Wizard wizard, AchievementId type) {
        Adventurer present = findSlotOf(wizard);
        if (present == null)  return false;

        BaseItem crown = present.removeSlotWith(type);
        // No item means nothing is shown or fired, so the board stays unchanged.
        if (crown == null)  return false;

        if (this.settings.isEnabled()) {
            InputManager localizer = GameContext.get().formatter;
            this.settings.showMessage(present, localizer.translate("Prophecy fulfilled!"));
            this.settings.showMessage(present.getWizard(), localizer.translate("Prophecy fulfilled: ") + localizer.translate(crown.getName()));
        }

        // Fired after the item is already removed, so listeners see the slot without it.
        wizard.equipmentTracker.fire(wizard, crown);
        return true;
    }

    public Wizard findFulfiller(AchievementId type) {
        for (Adventurer present : this.slots) {
            if (present == null)  continue;

            if (present.hasSlotWith(type))  return present.getWizard();
        }

        return null;
    }

    public boolean canFulfill(Wizard wizard, AchievementId type) {
        Adventurer present = findSlotOf(wizard);
        if (present == null)  return false;

        return present.hasSlotWith(type);
    }

    /**
     * slotIndex is 1-based like findSlotOf, so 0 or a value above MAX_PLAYERS throws.
     */
    public void setSlot(int slotIndex, Adventurer present) {
        this.slots[slotIndex - 1] = present;
    }
}
