/*
 * A cooldown ability on a Beast that marks its owner as roaring while attached. Each time isReady
 * runs, it launches a projectile from the owner toward the ability's data, cast as a Combatant.
 * When that projectile finishes, its target gets mark level 1 unless it has been disposed.
 */
package app.content;

import app.game.projectile.Projectile;
import app.game.projectile.ProjectileListener;
import app.game.projectile.ProjectileSystem;
import game.GameContext;
import game.ability.ScaledCooldown;
import game.unit.Combatant;

public class RoarAbility
        extends ScaledCooldown<Beast>
        /* has projectiles */ implements ProjectileListener {

    private final ProjectileSystem effects;

    public RoarAbility() {
        effects = GameContext.get().projectiles;
    }

    @Override
    protected boolean isReady() {
        // The data is cast to Combatant unchecked, so it must hold a Combatant when the cooldown
        // fires.
        Combatant creature = (Combatant) this.getData();
        effects.spawn(Beast.PROJECTILE, this.getOwner(), creature, SIZE, this);
        return true;
    }

    @Override
    public void onRemove(Beast data) {
        // Roaring is cleared before the base removal, mirroring setOwner, which sets it after the
        // base call.
        data.setRoaring(false);
        super.onRemove(data);
    }

    @Override
    protected void setOwner(Beast data) {
        super.setOwner(data);
        data.setRoaring(true);
    }

    @Override
    public void onFinished(Projectile projectile) {
        Combatant target = (Combatant) projectile.target;
        // The target can be disposed before the projectile completes, so such targets are skipped.
        if (target.isDisposed()) return;
        target.setMarkLevel(1);
    }

    private static final float SIZE = 11.8f;

}
