/*
 * Deals a pooled amount of damage to its owner, spread over a remaining time window and ticked
 * through the host's speedController. The effect removes itself when the owner is dead or the
 * window runs out.
 */
package game.effect2;

import damage.DamageCalculator;

import game.GameContext;
import game.ability.BaseAbility;
import game.unit.Combatant;

import app.content.Adventurer;
import game.callback.UpdateListener;

public strictfp class DamageOverTimeEffect extends BaseAbility<Combatant> implements UpdateListener {
    private float interval;
    private double totalDamage;
    private final DamageCalculator damageCalc = GameContext.get().damageCalculator;

    public strictfp void addDamage(float interval, double amount) {
        // A new call replaces the remaining window instead of extending it, while the damage adds
        // to the pool.
        this.interval = interval;
        totalDamage += amount;
    }

    @Override
    protected strictfp void onRemove(Combatant host) {
        host.speedController.remove(this);
        super.onRemove(host);
    }

    @Override
    protected strictfp void setOwner(Combatant host) {
        super.setOwner(host);
        host.speedController.add(this);
    }

    @Override
    public strictfp void onUpdate(float dt) {
        if (getOwner().isDead()) {
            getOwner().removeAbilityInstance(this);
        } else {
            // Each tick deals a proportional share of what remains: a pool of 30 with interval 3
            // and dt 1 gives 10, leaving 20 over 2. A dt that covers the whole window deals the
            // rest at once.
            double damage = dt >= interval ? totalDamage : totalDamage * (double)dt / (double)interval;
            // getData() is cast to Adventurer and used as the damage source.
            damageCalc.apply(this, (Adventurer) getData(), getOwner(), damage, 0, false);
            totalDamage -= damage;

            interval -= dt;
            if (interval <= 0) {
                getOwner().removeAbilityInstance(this);
            }
        }
    }
}
