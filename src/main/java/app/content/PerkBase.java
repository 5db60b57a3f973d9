package app.content;

import app.events.MeasureListener;
import app.model.Actor;
import game.ability.Ability;

/**
 * A perk that grows with its tower's level: amount per levelScale levels, applied through
 * applyLevel as the difference to what was applied before. The base applies it as damage.
 */
public abstract strictfp class PerkBase extends Ability<Adventurer> implements MeasureListener {
	private final float amount;
	private final float levelScale;
	private float applied;

	public PerkBase(float amount) {
		this(amount, 1.0f);
	}

	public PerkBase(float amount, float levelScale) {
		this.amount = amount;
		this.levelScale = levelScale;
	}

	@Override
	protected void setOwner(Adventurer owner) {
		super.setOwner(owner);
		owner.speedListeners.add(this);
		update(owner.getStrength());
	}

	@Override
	protected void onRemove(Adventurer owner) {
		owner.speedListeners.remove(this);
		update(0);
		super.onRemove(owner);
	}

	@Override
	public void onMeasure(Actor actor, int oldLevel, int level) {
		update(level);
	}

	private void update(int level) {
		float value = amount * level / levelScale;
		applyLevel(value - applied);
		applied = value;
	}

	protected void applyLevel(float amount) {
		getOwner().addBonusDamage(amount);
	}

	@Override
	public boolean isAutoCast() {
		return true;
	}
}
