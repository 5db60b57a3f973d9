/*
 * Spreads a share of each command event from the owner's moveEvents to nearby monsters. Attaching
 * subscribes to moveEvents. onCommand scales the damage and walks every monster. chainTo applies a
 * hit to each monster within chainLength of the original target. Commands whose source is a
 * ChainAbility or a DamageOverTimeEffect are ignored.
 */
package game.ability;

import app.content.Adventurer;

import app.events.CommandListener;

import damage.DamageCalculator;

import game.GameContext;
import game.effect2.DamageOverTimeEffect;
import game.unit.Combatant;
import game.world.EntityManager;

public class ChainAbility extends Ability<Adventurer> implements CommandListener {
	private final EntityManager chainSystem = GameContext.get().entityManager;
	private final DamageCalculator hitSystem = GameContext.get().damageCalculator;
	private float damageScale;
	private int chainLength;

	/**
	 * Skips the original target itself. Each hit keeps the command's type, names this ability as
	 * its source and is credited to the owner.
	 */
	private strictfp void chainTo(Combatant source, final double dmg, int type, Combatant target) {
		if ((target != source) && target.isNearOther(source, chainLength)) {
			hitSystem.apply(this, getOwner(), target, dmg, type, false);
		}
	}

	@Override
	protected strictfp void onRemove(Adventurer owner) {
		owner.moveEvents.remove(this);
		super.onRemove(owner);
	}

	@Override
	protected strictfp void setOwner(Adventurer owner) {
		super.setOwner(owner);
		owner.moveEvents.add(this);
	}

	@Override
	public strictfp void onCommand(Object source, Combatant target, double dmg, int col) {
		if ((source instanceof ChainAbility) || (source instanceof DamageOverTimeEffect)) {
			return;
		}
		// The result never drops below 1. For example, a scale of 0.25 on 2 damage gives 0.5,
		// which is raised to 1.
		final double finalDmg = StrictMath.max(1, getDamageScale() * dmg);

		chainSystem.forEachMonster(zombie -> chainTo(target, finalDmg, col, zombie));
	}

	@Override
	public strictfp boolean isAutoCast() {
		return true;
	}

	public strictfp float getDamageScale() {
		return damageScale;
	}

	public strictfp int getChainLength() {
		return chainLength;
	}

	@Override
	public strictfp String getIconName() {
		return "0036_magicgizmo_512";
	}

	public ChainAbility(int chainLength, float dmgScale) {
		this.chainLength = chainLength;
		damageScale = dmgScale;
	}
}
