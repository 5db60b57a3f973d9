/*
 * Adds a fixed amount to the adventurer's bonus damage once it becomes the owner and subtracts it
 * again on removal.
 */
package app.content;

import game.ability.Ability;

public class SpeedReduction extends Ability<Adventurer>
{
    private final float amount;

    public SpeedReduction(float amount)
    {
        this.amount = amount;
    }

    @Override
    protected strictfp void onRemove(Adventurer p)
    {
        // Negating the stored amount undoes exactly what setOwner added.
        p.addBonusDamage(-amount);
        super.onRemove(p);
    }

    @Override
    protected strictfp void setOwner(Adventurer p)
    {
        super.setOwner(p);
        p.addBonusDamage(amount);
    }
}
