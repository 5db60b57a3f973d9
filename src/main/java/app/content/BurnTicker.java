/*
 * Applies continuous burn damage from a tower to the combatant that carries this ability, but only
 * while the tower's Phoenix ability is alive. The constructor looks up that Phoenix and computes a
 * first damage rate. setOwner registers the ticker with the owner's speedController, and onRemove
 * undoes that. Each onUpdate either removes the ticker from a dead owner or advances a one-second
 * timer and applies rate times delta as damage.
 */
package app.content;

import game.callback.UpdateListener;
import damage.DamageCalculator;
import game.GameContext;
import game.ability.Ability;
import game.unit.Combatant;

public class BurnTicker extends Ability<Combatant> implements UpdateListener
{
    private final DamageCalculator damageSystem = GameContext.get().damageCalculator;

    /**
     * Time left until the burn damage is recalculated.
     */
    private float timer = 1.0f;
    /**
     * Burn damage rate, refreshed whenever the timer runs out.
     */
    private double interval;
    private final Adventurer tower;
    private final Phoenix phoenix;

    public BurnTicker(final Adventurer tower)
    {
        this.tower = tower;
        phoenix = tower.findAbility(Phoenix.class);
        recalculateInterval();

        setData(tower);
    }

    private strictfp void recalculateInterval()
    {
        double damage = damageSystem.rollHits(tower).damage;
        double value = tower.getValue();
        // Example: a rolled hit of 60 and a value of 2 give 30 damage per second.
        interval = damage / value;
    }

    private strictfp void tick(final float delta)
    {
        timer -= delta;

        // With deltas of 0.4 the timer goes 1.0, 0.6, 0.2, -0.2, so the rate is re-rolled on the
        // third update.
        if (timer <= 0.0f)
        {
            recalculateInterval();

            timer = 1.0f;
        }
    }

    @Override
    protected strictfp void onRemove(final Combatant a)
    {
        a.speedController.remove(this);

        super.onRemove(a);
    }

    @Override
    protected strictfp void setOwner(final Combatant a)
    {
        super.setOwner(a);

        a.speedController.add(this);
    }

    @Override
    public strictfp void onUpdate(final float delta)
    {
        if (getOwner().isDead())
        {
            getOwner().removeAbilityInstance(this);
        }
        else
        {
            // A dead Phoenix stops both the timer and the damage, so the countdown resumes where
            // it stopped.
            if (phoenix.isAlive())
            {
                tick(delta);

                // Damage scales with elapsed time: a rate of 30 and a delta of 0.5 deal 15.
                damageSystem.apply(this, tower, getOwner(), interval * delta, 0, true);
            }
        }
    }
}
