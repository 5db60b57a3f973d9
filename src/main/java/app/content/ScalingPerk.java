/*
 * Multiplies its owner's speed and rotation by fixed factors when attached, and divides by them
 * when removed.
 */
package app.content;

import game.ability.BaseAbility;
import game.unit.Combatant;

public class ScalingPerk extends BaseAbility<Combatant> {
    private final float moveScale;
    private final float attackScale;

    public ScalingPerk (float moveScale, float attackScale) {
        this.moveScale = moveScale;
        this.attackScale = attackScale;
    }

    @Override
    protected strictfp void onRemove (final Combatant combatant) {
        // With a zero factor, setOwner sets the value to zero and this division gives infinity or
        // NaN.
        combatant.setSpeed (combatant.getSpeed2() / moveScale);
        combatant.setRotation(combatant.getSpeed() / attackScale);
        super.onRemove(combatant);
    }

    @Override
    protected strictfp void setOwner(final Combatant owner) {
        super.setOwner(owner);
        // With moveScale 1.5, a getSpeed2 value of 4 is stored as speed 6.
        owner.setSpeed(owner.getSpeed2() * moveScale);
        owner.setRotation(owner.getSpeed() * attackScale);
    }
}
