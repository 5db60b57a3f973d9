package game.ability;

import game.callback.UpdateListener;
import app.model.Actor;

/**
 * Ability that accumulates elapsed time and fires once its cooldown is reached;
 * the timer only resets when {@link #isReady()} reports a successful trigger.
 */
public abstract strictfp class CooldownAbility<U extends Actor> extends Ability<U> implements UpdateListener {

	private float elapsed;

	protected abstract float getCooldown();

	public float getProgress() {
		return StrictMath.min(elapsed / getCooldown(), 1);
	}

	@Override protected void setOwner(U owner) {
		super.setOwner(owner);
		owner.speedController.add(this);
	}

	protected abstract boolean isReady();

	@Override public void onUpdate(float delta) {
		// Delta is split into steps no longer than one cooldown, so a long frame can fire more
		// than once. Example: cooldown 1, delta 2.5 fires twice in three steps.
		float next; do {
			next = getCooldown();
			float h = StrictMath.min(next, delta);
			delta -= h;
			if ((elapsed += h) >= next) {
				// If isReady refuses, elapsed stays at or past the cooldown and the next step
				// retries.
				if (isReady()) elapsed = 0;
			}
		} while (delta > 0);
	}

	@Override protected void onRemove(U target) {
		target.speedController.remove(this);
		super.onRemove(target);
	}

}
