/*
 * Cooldown ability that adds crit chance and max targets while owned and, on each 7-second
 * readiness check, heals its owner by minus one.
 */
package app.items;

import app.text.TextFormat;

import app.content.Adventurer;
import damage.DamageResolver;
import game.GameContext;
import game.ability.CooldownAbility;

public class RisingDarkness extends CooldownAbility<Adventurer> {

	@Override
	public void onRemove(Adventurer p) {
		// These negations must match the amounts added in setOwner, or removal leaves stats
		// changed.
		p.addBonusChance(-0.13f);
		p.addMaxTargets(-3);
		super.onRemove(p);
	}

	@Override
	protected void setOwner(Adventurer p) {
		super.setOwner(p);
		p.addBonusChance(0.13f);
		p.addMaxTargets(3);
	}

	@Override
	public String getTitle() {
		return "-" + TextFormat.number(1f) + " experience every " + TextFormat.formatDuration(getCooldown()) + "." + "\n"
				+ TextFormat.percent(0.13f) + " crit chance." + "\n"
				+ "+3 multicrit.";
	}

	@Override
	public String getFlavorText() {
		return "Rising Darkness";
	}

	@Override
	public boolean isAutoCast() {
		return true;
	}

	@Override
	protected float getCooldown() {
		return 7f;
	}

	/**
	 * The resolver is fetched from GameContext when the ability is constructed.
	 */
	private final DamageResolver darknessEffect = GameContext.get().damageResolver;
	@Override
	protected boolean isReady() {
		// The negative heal runs as a side effect of the readiness check, which always reports
		// ready.
		darknessEffect.heal(getOwner(), -1f);
		return true;
	}
}
