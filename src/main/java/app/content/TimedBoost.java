/*
 * Multiplies the owner's speed multiplier by 0.5 on attach and registers for updates; once the
 * time given to setRemaining runs out it swaps that factor for 1.25 and unregisters. The current
 * factor is stored so removal can divide it back out.
 */
package app.content;

import game.callback.UpdateListener;
import game.ability.BaseAbility;
import game.unit.Combatant;

public class TimedBoost extends BaseAbility<Combatant> implements UpdateListener
{
    private float remaining;
    /**
     * Factor currently applied to the owner, divided out by removeMultiplier.
     */
    private float multiplier;

    private strictfp void applyMultiplier(float multiplier)
    {
        this.multiplier = multiplier;
        getOwner().setSpeedMultiplier(getOwner().getSpeedMultiplier() * this.multiplier);
    }

    @Override
    protected strictfp void onRemove(Combatant unit)
    {
        // Removal divides out whichever factor is current, 0.5 or 1.25.
        removeMultiplier();
        unit.speedController.remove(this);
        super.onRemove(unit);
    }

    @Override
    protected strictfp void setOwner(Combatant unit)
    {
        super.setOwner(unit);
        unit.speedController.add(this);
        applyMultiplier(0.5f);
    }

    @Override public strictfp void onUpdate(float delta)
    {
        // Example: remaining 2 with updates of 1.5 and 0.6 reaches -0.1 on the second call, which
        // switches the factor.
        if ((remaining -= delta) <= 0)
        {
            // Dividing out 0.5 before multiplying by 1.25 leaves the owner at 1.25 times its prior
            // speed.
            removeMultiplier();
            applyMultiplier(1.25f);
            getOwner().speedController.remove(this);
        }
    }

    private strictfp void removeMultiplier()
    {
        getOwner().setSpeedMultiplier(getOwner().getSpeedMultiplier() / multiplier);
    }

    public strictfp void setRemaining(float remaining)
    {
        this.remaining = remaining;
    }
}
