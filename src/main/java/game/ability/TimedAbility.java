package game.ability;

import app.events.Updatable;
import game.GameConfig;
import game.GameContext2;

public abstract strictfp class TimedAbility extends ChargedAbility implements Updatable {

	private float remaining;
	private final GameConfig tracker = GameContext2.getInstance().level;

	@Override public float getProgress() {
		float duration = getDuration();
		return (duration - remaining) / duration;
	}

	protected void start() {
		remaining = getDuration();
		tracker.timedAbilities.add(this);
	}

	@Override public void onUpdate(float delta) {
		// On expiry the time is clamped to zero, the ability unregisters if it is still owned, and
		// it leaves the level's timed list.
		if ((remaining -= delta) <= 0) {
			remaining = 0;
			if (!isUnowned()) unregister();
			tracker.timedAbilities.remove(this);
		}
	}

	public abstract float getDuration();

}
