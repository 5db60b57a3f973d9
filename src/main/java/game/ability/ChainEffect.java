/*
 * Chains a hit from the owning adventurer on to nearby monsters, listening on the owner's
 * moveEvents. When onCommand arrives with no chain in progress and a targetable source, chainTo
 * records the primary target and has the entity manager pass monsters to accept. accept fills
 * chainTargets up to maxTargets, skipping the primary target and inactive monsters. applyChain
 * then fires the owner's attackEvents and applies damage to each collected monster. target,
 * targetCount and the array slots are shared state, and all of them are cleared at the end of each
 * chain.
 */
package game.ability;

import app.content.Adventurer;
import app.events.CommandListener;
import app.game.projectile.BoltStyle;
import damage.DamageCalculator;
import util.Handler;
import game.GameContext;
import game.unit.Combatant;
import game.world.EntityManager;

public class ChainEffect extends Ability<Adventurer> implements CommandListener, Handler<Combatant> {

	private int maxTargets = -1;
	private Combatant target;
	private double distance;
	/**
	 * Holds at most maxTargets collected monsters; only the first targetCount slots are filled
	 * during a chain.
	 */
	private Combatant[] chainTargets;
	private int targetCount;

	private final EntityManager effectTracker = GameContext.get().entityManager;
	private final DamageCalculator statsTracker = GameContext.get().damageCalculator;

	private final BoltStyle ownerEffect;

	public ChainEffect(BoltStyle ownerEffect, int targets) {
		this.ownerEffect = ownerEffect;
		this.setMaxTargets(targets);
	}

	@Override protected strictfp void onRemove(Adventurer actor) {
		actor.moveEvents.remove(this);
		super.onRemove(actor);
	}

	@Override protected strictfp void setOwner(Adventurer owner) {
		super.setOwner(owner);
		owner.moveEvents.add(this);
	}

	/**
	 * Reallocates only when the limit changes and keeps as many existing entries as fit, so going
	 * from 5 to 3 keeps the first three.
	 */
	public strictfp void setMaxTargets(int maxTargets) {
		if (this.maxTargets != maxTargets) {
			this.maxTargets = maxTargets;
			Combatant[] arr = chainTargets;
			chainTargets = new Combatant[maxTargets];
			if (arr != null) {
				System.arraycopy(arr, 0, chainTargets, 0, StrictMath.min(arr.length, chainTargets.length));
			}
		}
	}

	public strictfp int getMaxTargets() {
		return maxTargets;
	}

	@Override public strictfp void accept(Combatant monster) {
		// The primary target is skipped so it is not also collected as a chained monster.
		if (monster == target) return;
		if (!monster.isActive()) return;
		// Monsters beyond the cap are ignored, so the write below never passes the end of the
		// array.
		if (targetCount >= maxTargets) return;
		chainTargets[targetCount++] = monster;
	}

	private strictfp void setTarget(Combatant target, double distance) {
		this.distance = distance;
		this.targetCount = 0;
		this.target = target;
	}

	private strictfp void applyChain() {
		getOwner().attackEvents.fire(ownerEffect, target, chainTargets, targetCount);
		for (int i = 0; i < this.targetCount; i++) {
			// The stored distance, which onCommand fills with the incoming multiplier, is handed
			// to the damage calculator for each chained monster.
			statsTracker.apply(this, this.getOwner(), chainTargets[i], distance, 0, false);
			// Nulling each used slot means the array holds no monster references between chains.
			chainTargets[i] = null;
		}
		target = null;
		targetCount = 0;
	}

	protected strictfp void chainTo(Combatant target, double distance) {
		this.setTarget(target, distance);
		effectTracker.forEachMonster(this);
		applyChain();
	}

	@Override public strictfp void onCommand(Object src, Combatant dst, double multiplier, int flags) {
		// target is non-null only while a chain is running, so a command that arrives during one
		// does not start a nested chain.
		if (!(target == null)) return;
		if (!isTargetable(src)) return;
		// The command's multiplier becomes the distance passed on for every chained hit.
		chainTo(dst, multiplier);
	}

}
