/*
 * Auto-cast stacking ability on an Adventurer that keeps the owner's bonus damage and experience
 * totals in step with its stack count. Each stack change removes the amounts it last applied,
 * recomputes them from stacks times the owner's crit multiplier, and applies the new ones.
 */
package app.items;

import app.text.TextFormat;

import app.content.Adventurer;
import game.ability.StackingAbility;

public strictfp class CursedStrength extends StackingAbility<Adventurer> {
    
    @Override
    public String getTitle() {
        return TextFormat.percent(1.11f)+" damage.\n"+
            TextFormat.percent(-0.33f)+" attack speed.";
    }
    
    @Override
    protected void onStacksChanged() {
        // Subtracting the previous amounts first stops repeated stack changes from piling up; on
        // the first call both fields are 0, so nothing is removed.
        getOwner().addBonusDamage(-damage);
        getOwner().addExperience(-attackSpeed);
        float bonus = computeBonus();
        // Example: 3 stacks with a crit multiplier of 1.0 give bonus 3, so damage becomes 3.33 and
        // attackSpeed becomes -0.99.
        damage = 1.11f * bonus;
        attackSpeed = bonus * -0.33f;
        getOwner().addBonusDamage(damage);
        getOwner().addExperience(attackSpeed);
    }

    /**
     * These hold the amounts currently applied to the owner, so the next stack change can take
     * them back off.
     */
    private float damage;
    private float attackSpeed;

    private float computeBonus() {
        float bonus = getStacks()*getOwner().getCritMultiplier();
        return bonus;
    }

    @Override
    public String getFlavorText() { return "Cursed Strength"; }

    @Override
    public boolean isAutoCast() { return true; }

}
