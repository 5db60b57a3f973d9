/*
 * Charged ability that, once activated, counts its duration down through onUpdate while it sits in
 * the config's timedAbilities list. When time runs out, it unregisters itself and leaves that
 * list.
 */
package game.ability;

import game.callback.UpdateListener;
import game.GameConfig;
import game.GameContext;

public abstract strictfp class TimedAbility extends ChargedAbility implements UpdateListener {

	private final float duration;
	private float remaining;
	private final GameConfig tracker = GameContext.get().config;

	public TimedAbility(float duration) {
		this.duration = duration;
	}

	@Override public float computeCharge() {
		float duration = getDuration();
		// Charge rises from 0 at activation to 1 at expiry; a duration of 4 with 1 remaining gives
		// 0.75.
		return (duration - remaining) / duration;
	}

	@Override public void activate() {
		remaining = getDuration();
		tracker.timedAbilities.add(this);
	}

	@Override public void onUpdate(float delta) {
		if ((remaining -= delta) <= 0) {
			// Clamping means a delta that overshoots still leaves the charge at exactly 1.
			remaining = 0;
			if (!isUnowned()) unregister();
			tracker.timedAbilities.remove(this);
		}
	}

	public float getDuration() {
		return duration;
	}

}
