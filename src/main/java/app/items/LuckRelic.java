/*
 * Extends AttackSpeedBoost, built with 0.1 and 0.03, and adds a 0.1 dodge multiplier to the owner
 * while held. Its title puts the luck line before the parent's title.
 */
package app.items;

import app.text.TextFormat;

import app.content.Adventurer;
import game.ability.AttackSpeedBoost;

public class LuckRelic extends AttackSpeedBoost {

    @Override
    protected void onRemove(Adventurer owner) {
        // Subtracts the same 0.1 that setOwner added, before the parent's removal runs, so the
        // owner's multiplier returns to its earlier value.
        owner.addDodgeMultiplier(-0.1f);
        super.onRemove(owner);
    }

    @Override
    protected void setOwner(Adventurer owner) {
        super.setOwner(owner);
        owner.addDodgeMultiplier(0.1f);
    }

    public LuckRelic() {
        super(0.1f, 0.03f);
    }

    @Override
    public String getTitle() {
        return TextFormat.percent(0.1f) + " luck\n" + super.getTitle();
    }

    @Override
    public String getFlavorText() {
        return "";
    }
}
