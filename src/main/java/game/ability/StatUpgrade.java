/*
 * Base for auto-cast stacking upgrades that add a numeric bonus to their adventurer owner through
 * the subclass's applyValue. The bonus is stacks times (base plus strength times per-level). For
 * channeled upgrades on game version 18 or later, that result is further multiplied by the owner's
 * gold bonus. Every recompute first withdraws the previously applied amount and then applies the
 * new one, so the owner carries only the current value. Recomputes happen on stack changes and on
 * the measure and touch callbacks. Each listener list is joined only when the value can depend on
 * it.
 */
package game.ability;

import app.text.TextFormat;

import app.content.Adventurer;
import app.events.MeasureListener;
import app.events.TouchListener;
import app.model.Actor;
import game.GameContext;

public abstract class StatUpgrade extends StackingAbility<Adventurer> implements MeasureListener, TouchListener {

	public final float baseValue;
	public final float perLevelValue;
	/**
	 * Amount currently added to the owner; removeBonus subtracts exactly this, so it must match
	 * the last value passed to applyValue.
	 */
	private float appliedValue;
	private final int gameVersion = GameContext.get().version;

	public StatUpgrade(float baseValue, float perValue) {
		this.baseValue = baseValue;
		this.perLevelValue = perValue;
	}

	@Override protected strictfp void onRemove(Adventurer actor) {
		if (gameVersion >= 18 && isChanneled()) {
			actor.reachListeners.remove(this);
		}
		if (perLevelValue != 0) actor.speedListeners.remove(this);
		// The bonus is withdrawn before super.onRemove detaches the owner that applyValue writes
		// to.
		this.removeBonus();
		super.onRemove(actor);
	}

	@Override protected strictfp void setOwner(Adventurer owner) {
		super.setOwner(owner);
		// The bonus is applied only after super.setOwner, because computeValue reads the owner's
		// strength.
		applyBonus();
		if (perLevelValue != 0) owner.speedListeners.add(this);
		if (gameVersion >= 18 && isChanneled()) {
			owner.reachListeners.add(this);
		}
	}

	@Override public strictfp boolean isAutoCast() {
		return true;
	}

	@Override protected strictfp void onStacksChanged() {
		applyBonus();
	}

	protected strictfp void applyBonus() {
		this.removeBonus(); this.applyValue(appliedValue = computeValue());
	}

	protected strictfp void removeBonus() {
		applyValue(-appliedValue); appliedValue = 0;
	}

	protected strictfp float computeValue() {
		// With 2 stacks, base 0.1, per-level 0.02 and strength 5, this gives 2 × (0.1 + 0.1) =
		// 0.4.
		float value = getStacks() * (baseValue + getOwner().getStrength() * perLevelValue);
		return gameVersion >= 18 && isChanneled() ? value * getOwner().getGoldBonus() : value;
	}

	@Override public strictfp void onMeasure(Actor actor, int timer, int tier) {
		applyBonus();
	}

	@Override public strictfp void onTouch(Adventurer adventurer) {
		applyBonus();
	}

	protected abstract void applyValue(float value);

	@Override public strictfp String getTitle() {
		// When per-level is zero or negative, only the base line is shown.
		if (perLevelValue <= 0) return TextFormat.percent(baseValue) + " " + statName() + ".";
		return TextFormat.percent(baseValue) + " " + statName() + ".\n" + TextFormat.percent(perLevelValue) + " " + statName() + " per level.";
	}

	protected abstract String statName();

}
