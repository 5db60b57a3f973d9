/*
 * Tracks towers in range and, through addExperience, gives each tracked tower BONUS 0.1 when it
 * enters and takes the same 0.1 back when it leaves.
 */
package app.content;

import game.Kind;
import game.ability.TargetTracker;

/**
 * Idun's golden apples: towers in range attack 10% faster.
 */
public strictfp class IdunPrimaryAbility extends TargetTracker<Adventurer, Adventurer> {
	private static final float BONUS = 0.1f;

	public IdunPrimaryAbility() {
		super(Kind.Tower, Adventurer.class);
	}

	@Override
	protected void onTrackAdded(Adventurer tower) {
		tower.addExperience(BONUS);
	}

	@Override
	protected void onTrackRemoved(Adventurer tower) {
		// Must mirror onTrackAdded exactly; otherwise the value would drift each time a tower
		// passes through range.
		tower.addExperience(-BONUS);
	}

	@Override
	public String getFlavorText() {
		return "Golden Apples";
	}

	@Override
	public boolean isAutoCast() {
		return true;
	}

	@Override
	public String getDescription() {
		return "Towers in range attack 10% faster.";
	}
}
