/*
 * On each command heard through the owner's moveEvents, rolls the owner's hitCheck against a
 * computed chance and calls the subclass's onChance when the roll succeeds. Inactive or
 * invulnerable targets and untargetable sources are rejected before any roll. The chance is
 * baseChance plus chancePerLevel times the owner's strength.
 */
package game.ability;

import app.text.TextFormat;

import app.content.Adventurer;
import app.events.CommandListener;
import game.unit.Combatant;

public abstract class ChanceModifier extends Ability<Adventurer> implements CommandListener {

	private float baseChance;
	private float chancePerLevel;

	@Override protected strictfp void onRemove(Adventurer actor) {
		actor.moveEvents.remove(this);
		super.onRemove(actor);
	}

	@Override protected strictfp void setOwner(Adventurer owner) {
		super.setOwner(owner);
		owner.moveEvents.add(this);
	}

	@Override public strictfp void onCommand(Object src, Combatant dst, double multiplier, int flags) {
		if (!dst.isActive()) return;
		if (!isTargetable(src)) return;
		if (dst.isInvulnerable()) return;
		if (getOwner().hitCheck(this.computeChance(dst), dst)) {
			this.onChance(dst);
		}
	}

	public strictfp float getBaseChance() {
		return baseChance;
	}

	protected strictfp float computeChance(Combatant dst) {
		float base = baseChance;
		// With base 0.05, per-level 0.01 and strength 10 the chance is 0.15; a per-level value of
		// zero or less leaves only the base.
		return chancePerLevel > 0 ? base + chancePerLevel * getOwner().getStrength() : base;
	}

	public strictfp float computeTotalChance() {
		// Unlike computeChance, this adds the strength term even when chancePerLevel is zero or
		// negative.
		return baseChance + getOwner().getStrength() * chancePerLevel;
	}

	protected abstract void onChance(Combatant dst);

	public strictfp void setBaseChance(float baseChance) {
		this.baseChance = baseChance;
	}

	public strictfp void setChancePerLevel(float chancePerLevel) {
		this.chancePerLevel = chancePerLevel;
	}

	@Override public strictfp String getTitle() {
		// Without positive per-level scaling, the inherited title is used instead.
		if (chancePerLevel > 0) {
			return TextFormat.percent(chancePerLevel) + " chance per level.";
		}
		return super.getTitle();
	}

}
