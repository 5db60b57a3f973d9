/*
 * On each refresh from the owner's hitEvents, spawns a projectile of the given type and range
 * toward the refreshed combatant, with this ability as its listener. When the projectile finishes,
 * damage is calculated from the owner to the hit target.
 */
package game.ability;

import app.content.Adventurer;

import app.events.RefreshListener;

import app.game.projectile.Projectile;
import app.game.projectile.ProjectileListener;
import app.game.projectile.ProjectileSystem;
import app.game.projectile.ProjectileType;

import damage.DamageCalculator;

import game.GameContext;
import game.unit.Combatant;

/**
 * Carries out a strike on every refresh.
 */
public class StrikeAbility extends Ability<Adventurer> implements Toggleable, RefreshListener, ProjectileListener {
	private final DamageCalculator damageSystem = GameContext.get().damageCalculator;
	private final ProjectileSystem projectileSystem = GameContext.get().projectiles;

	private final ProjectileType source;
	private float range;

	public StrikeAbility(ProjectileType projectileType, float range) {
		source = projectileType;
		this.range = range;
	}

	@Override
	protected strictfp void onRemove(Adventurer owner) {
		owner.hitEvents.remove(this);
		super.onRemove(owner);
	}

	@Override
	protected strictfp void setOwner(Adventurer owner) {
		super.setOwner(owner);
		owner.hitEvents.add(this);
	}

	@Override
	public strictfp void onFinished(Projectile hit) {
		// A projectile can finish after detach; with no owner, no damage is dealt.
		if (isUnowned()) {
			return;
		}
		// The cast requires the projectile's target to be a Combatant.
		damageSystem.calculate(this, getOwner(), (Combatant) hit.target);
	}

	@Override
	public strictfp boolean isEnabled() {
		return true;
	}

	@Override
	public strictfp void onRefresh(Combatant refreshed) {
		projectileSystem.spawn(source, getOwner(), refreshed, range, this);
	}
}
