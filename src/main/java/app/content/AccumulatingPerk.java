/*
 * Holds back experience from its owner and returns the held total when the perk is removed.
 */
package app.content;

import game.ability.BaseAbility;
import game.unit.Combatant;

public class AccumulatingPerk extends BaseAbility<Combatant> {

    private int total;

    @Override
    protected strictfp void onRemove (final Combatant combatant) {
        combatant.addExperience(total);
        total = 0;
        super.onRemove(combatant);
    }

    /**
     * Calling accumulate(5) twice holds 10 and takes 10 from the owner, and onRemove gives the 10
     * back.
     */
    public strictfp void accumulate (final int amount) {
        total += amount;
        getOwner().addExperience(-amount);
    }
}
