/*
 * Cooldown ability that holds up to targets.length monsters within the owner's initiative radius.
 * isReady refills every slot and fires the owner's hitEvents once for each filled slot. A slot
 * keeps its monster while that monster stays in range; otherwise a search looks for a monster not
 * already held. The slot array is cleared on attach and on detach, and setTargetCount replaces it
 * only when the size changes.
 */
package game.ability;

import java.util.Arrays;

import app.content.Adventurer;

import game.GameContext;
import game.unit.Combatant;
import game.world.EntityManager;

public class MultiTargetAbility extends ScaledCooldown<Adventurer> {
	private final EntityManager targeting = GameContext.get().entityManager;
	private final int targetLimit = GameContext.get().version;

	private final boolean allowFallback;
	private Combatant[] targets;

	protected strictfp boolean hasAnyTarget() {
		// When the context version value is below 13, only the first slot is checked. Otherwise
		// any slot that yields a target counts.
		if (targetLimit < 13) {
			return pickTarget(0) != null;
		}
		for (int i = 0; i < targets.length; i++) {
			if (pickTarget(i) != null) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected strictfp boolean isReady() {
		boolean spawned = false;

		for (int i = 0; i < targets.length; ++i) {
			targets[i] = pickTarget(i);
			if (targets[i] != null) {
				getOwner().hitEvents.fire(targets[i]);
				spawned = true;
			}
		}
		return spawned;
	}

	private strictfp Combatant pickTarget(int current) {
		Adventurer owner = getOwner();
		if ((targets[current] == null) || !targets[current].isNearOther(owner, owner.getInitiative())) {
			// With a single slot there is nothing to exclude, so the plain radius search is used.
			if (getTargetCount() == 1) {
				return targeting.findMonsterInRadius(owner.getPosX(), owner.getPosY(), owner.getInitiative());
			}
			Combatant zombie = targeting.findMonsterInRadiusExcluding(owner.getPosX(), owner.getPosY(), owner.getInitiative(), targets);
			// allowFallback lets a slot take a monster another slot already holds when no unheld
			// monster is in range.
			if ((zombie == null) && allowFallback) {
				zombie = targeting.findMonsterInRadius(owner.getPosX(), owner.getPosY(), owner.getInitiative());
			}
			return zombie;
		} else {
			return targets[current];
		}
	}

	@Override
	protected strictfp void onRemove(Adventurer owner) {
		Arrays.fill(targets, null);
		super.onRemove(owner);
	}

	@Override
	protected strictfp void setOwner(Adventurer owner) {
		super.setOwner(owner);
		Arrays.fill(targets, null);
	}

	public strictfp int getTargetCount() {
		return targets.length;
	}

	public strictfp void setTargetCount(int count) {
		if (count != targets.length) {
			// A new array drops every held target, so all slots are searched again.
			targets = new Combatant[count];
		}
	}

	public MultiTargetAbility(int nTargets, boolean fb) {
		targets = new Combatant[nTargets];
		allowFallback = fb;
	}

	public MultiTargetAbility(int nTargets) {
		this(nTargets, false);
	}

	public MultiTargetAbility() {
		this(1);
	}
}
