/*
 * Copies damage to every other monster in the owner's zone. While attached, the effect sits in the
 * host's damageListeners. Each onRender call applies its ceil argument, not damage, to those
 * monsters and credits the source with the kills this causes.
 */
package game.effect2;

import game.GameContext;
import game.ability.Ability;
import game.unit.Combatant;
import game.world.EntityManager;

import app.content.Adventurer;
import app.events.RenderListener;

public strictfp class SpreadEffect extends Ability<Combatant> implements RenderListener {
    private final EntityManager entityManager = GameContext.get().entityManager;
    private final int version = GameContext.get().version;

    @Override
    protected strictfp void onRemove(Combatant host) {
        host.damageListeners.remove(this);
        super.onRemove(host);
    }

    @Override
    protected strictfp void setOwner(Combatant host) {
        super.setOwner(host);
        host.damageListeners.add(this);
    }

    @Override
    public strictfp void onRender(Adventurer source, Combatant me, double damage, double ceil) {
        entityManager.forEachMonster(other -> spreadTo(me, source, ceil, other));
    }

    private strictfp void spreadTo(Combatant owner, Adventurer source, double damage, Combatant other) {
        // Before version 19, dead monsters in the zone are hit too; from 19 on they are skipped.
        if (other != owner && other.getZone() == owner.getZone() && (version < 19 || !other.isDead())) {
            other.applyDamage(source, damage, false);
            // This runs for any monster that is dead after the hit, which before version 19
            // includes monsters that were already dead.
            if (other.isDead() && source != null) {
                source.listeners.fire(other);
            }
        }
    }
}
