/*
 * A perk that raises its owner's bonus chance by 4% and chain factor by 20% each time a level is
 * applied. The amount passed scales both raises, and the title shows the per-level rates.
 */
package app.content;

import app.text.TextFormat;

public class CriticalUpgrade extends PerkBase {

    public CriticalUpgrade(float amount) {
        super(amount);
    }

    @Override
    public String getTitle() {
        return TextFormat.percent(critChance) + " crit chance.\n"
             + TextFormat.percent(critDamage) + " crit damage.";
    }

    @Override
    protected void applyLevel(float amount) {
        super.applyLevel(amount);
        // Both additions scale with the amount passed. For amount 2 the owner gets +0.08 bonus
        // chance and +0.40 chain factor.
        this.getOwner().addBonusChance(critChance * amount);
        this.getOwner().addChainFactor(critDamage * amount);
    }

    @Override
    protected void setOwner(Adventurer owner) {
        super.setOwner(owner);
    }

    @Override
    protected void onRemove(Adventurer owner) {
        super.onRemove(owner);
    }

    /** the extra crit chance per level */
    private final float critChance = 0.04f;

    /** the extra crit damage per level */
    private final float critDamage = 0.20f;
}
