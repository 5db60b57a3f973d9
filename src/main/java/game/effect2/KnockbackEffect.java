/*
 * Timed effect that puts a living host into the Knockback state when attached and back into
 * Running when removed; a dead host is left as it is both times.
 */
package game.effect2;

import game.unit.Combatant;
import game.unit.UnitState;

public strictfp class KnockbackEffect extends TimedEffect {
    @Override
    protected strictfp void onRemove(Combatant host) {
        if (!host.isDead()) {
            host.setState(UnitState.Running);
        }
        super.onRemove(host);
    }

    @Override
    protected strictfp void setOwner(Combatant host) {
        super.setOwner(host);

        if (!host.isDead()) {
            host.setState(UnitState.Knockback);
        }
    }
}
