/*
 * Multiplies the owner's speed multiplier by a factor per stack, up to a cap given by the caller,
 * and divides it back out on removal. onUpdate counts the duration down through the host's
 * speedController and removes the effect when time runs out or the owner is dead.
 */
package game.effect2;

import game.ability.BaseAbility;
import game.unit.Combatant;

import game.callback.UpdateListener;

public strictfp class StackingSpeedEffect extends BaseAbility<Combatant> implements UpdateListener {
    private int stacks;
    private float speedFactor = 1.0f;
    private float duration;

    public strictfp boolean tryStack(float factor, float duration, int maxStacks) {
        if (getOwner().isInvulnerable()) {
            return false;
        }

        // The duration is refreshed before the cap check, so a call at the cap returns false but
        // still keeps the effect alive.
        this.duration = duration;
        if (stacks >= maxStacks) {
            return false;
        }

        // speedFactor holds the product of the applied factors: 0.8 twice gives 0.64, so removal
        // divides by 0.64 to restore the earlier multiplier.
        speedFactor *= factor;
        getOwner().setSpeedMultiplier(getOwner().getSpeedMultiplier() * factor);
        // Each successful stack also adds 0.05 recoil, and removal does not take it back.
        getOwner().addRecoil(0.05f);

        stacks++;
        return true;
    }

    @Override
    protected strictfp void onRemove(Combatant host) {
        getOwner().setSpeedMultiplier(getOwner().getSpeedMultiplier() / speedFactor);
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
            duration -= dt;

            if (duration <= 0) {
                getOwner().removeAbilityInstance(this);
            }
        }
    }

    public strictfp int getStacks() {
        return stacks;
    }
}
