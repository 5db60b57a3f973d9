/*
 * Auto-cast ability that gives its Adventurer owner +0.3 bonus damage and -0.2 weapon multiplier
 * on setOwner. It reverses both on removal.
 */
package app.items;

import app.text.TextFormat;

import app.content.Adventurer;
import game.ability.Ability;

public class GoldBonus extends Ability<Adventurer> {

    @Override
    protected strictfp void onRemove(Adventurer removedFrom) {
        // This undoes setOwner exactly, so equipping and then unequipping leaves both totals where
        // they started.
        removedFrom.addBonusDamage(-0.3f);
        removedFrom.addWeaponMultiplier(0.2f);
        super.onRemove(removedFrom);

    }

    @Override
    protected strictfp void setOwner(Adventurer owner) {
        // Super runs first so the owner is registered before its totals change.
        super.setOwner(owner);
        owner.addBonusDamage(0.3f);
        owner.addWeaponMultiplier(-0.2f);
    }

    @Override
    public strictfp String getTitle() {
        return TextFormat.percent(0.3f)+" damage\n"+TextFormat.percent(-0.2f)+" gold";
    }

    @Override
    public strictfp boolean isAutoCast() { return true; }

}
