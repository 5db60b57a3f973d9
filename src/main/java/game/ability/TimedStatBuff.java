/*
 * Adds a bonus of value plus the owner's strength times the scale factor to an adventurer through
 * the subclass's applyValue. currentBonus records the amount so it can be withdrawn exactly. The
 * owner is the adventurer stored as data in the constructor, not the one passed to setOwner. With
 * a nonzero scale factor, it joins the speed listeners and recomputes on each measure callback.
 */
package game.ability;

import app.content.Adventurer;
import app.events.MeasureListener;
import app.model.Actor;

public abstract class TimedStatBuff extends Ability<Adventurer> implements MeasureListener {

	private final float bonusAmount;
	private final float scaling;
	/**
	 * Zero means nothing is applied; applyBonus and removeBonus both test it to avoid applying or
	 * withdrawing twice.
	 */
	private float currentBonus;

	public TimedStatBuff(Adventurer owner, float value, float scaleFactor) {
		this.setData(owner);
		this.bonusAmount = value;
		this.scaling = scaleFactor;
	}

	private strictfp void applyBonus() {
		// A bonus already in place is never stacked, so a new value needs removeBonus first, as
		// onMeasure does.
		if (currentBonus == 0) {
			this.applyValue(currentBonus = bonusAmount + owner().getStrength() * scaling);
		}
	}

	private strictfp void removeBonus() {
		// Only a nonzero applied bonus is withdrawn and reset.
		if (currentBonus != 0) {
			this.applyValue(-currentBonus); currentBonus = 0;
		}
	}

	protected abstract void applyValue(float value);

	@Override protected strictfp void onRemove(Adventurer actor) {
		removeBonus();
		if (scaling != 0) owner().speedListeners.remove(this);
		super.onRemove(actor);
	}

	@Override protected strictfp void setOwner(Adventurer owner) {
		super.setOwner(owner);
		// Only a scaled bonus can change with strength, so only then is the buff registered for
		// measure callbacks.
		if (scaling != 0) owner().speedListeners.add(this);
		this.applyBonus();
	}

	@Override public strictfp void onMeasure(Actor actor, int timer, int tier) {
		// Remove-then-apply recomputes from the current strength; value 5, scale 2 and strength 3
		// give 11.
		this.removeBonus(); this.applyBonus();
	}

	private strictfp Adventurer owner() {
		return (Adventurer) getData();
	}

}
