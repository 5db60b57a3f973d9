/*
 * Base for effects that end after a set time. Each update tick from the host's speedController
 * counts t down, and the owner's finishAbility is called once t reaches zero.
 */
package game.effect2;

import game.ability.StackingAbility;
import game.unit.Combatant;

import game.callback.UpdateListener;

public abstract strictfp class TimedEffect extends StackingAbility<Combatant> implements UpdateListener {
    private float t;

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
    protected strictfp void onStacksChanged() {

    }

    public strictfp void extend(float t) {
        // Only ever raises the remaining time: with 1.5 left, extend(2) gives 2 and extend(1)
        // keeps 1.5.
        if (t > this.t) this.t = t;
    }

    @Override
    public strictfp void onUpdate(float dt) {
        t -= dt;

        if (t <= 0) {
            // t starts at 0, so an effect that is never extended finishes on its first update.
            getOwner().finishAbility(this);
        }
    }
}
