/*
 * Adds 0.5 to the host's distance on attach and takes the same 0.5 back on removal, so attach and
 * removal must come in pairs.
 */
package game.effect2;

import game.ability.Ability;
import game.unit.Combatant;

public strictfp class SlowEffect extends Ability<Combatant> {

    @Override
    protected strictfp void onRemove(Combatant host) {
        host.addDistance(-0.5f);
        super.onRemove(host);
    }

    @Override
    protected strictfp void setOwner(Combatant host) {
        super.setOwner(host);
        host.addDistance(0.5f);
    }
}
