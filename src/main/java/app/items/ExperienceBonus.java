/*
 * Auto-cast ability that, when an Adventurer becomes its owner, adds half of that owner's crit
 * multiplier to its score multiplier. It takes the same stored amount back off when it is removed.
 */
package app.items;

import app.text.TextFormat;

import app.content.Adventurer;
import game.ability.Ability;

public class ExperienceBonus extends Ability<Adventurer> {

    /**
     * Stored rather than recomputed, so removal cancels exactly what was added even if the crit
     * multiplier differs by then.
     */
    private float addedMultiplier;

    @Override
    protected strictfp void onRemove(Adventurer removedFrom) {
        // This subtracts the amount that setOwner added at equip time.
        removedFrom.addScoreMultiplier(-addedMultiplier);
        // Zeroing means a repeated removal subtracts nothing more.
        addedMultiplier = 0f;
        super.onRemove(removedFrom);
    }

    @Override
    protected strictfp void setOwner(Adventurer owner) {
        super.setOwner(owner);
        // Example: a crit multiplier of 1.2 adds 0.6 to the score multiplier.
        addedMultiplier = owner.getCritMultiplier() * 0.5f;
        owner.addScoreMultiplier(addedMultiplier);
    }

    @Override
    public strictfp String getTitle() {
        return TextFormat.percent(0.5f)+" experience.";
    }

    @Override
    public strictfp boolean isAutoCast() { return true; }

}
