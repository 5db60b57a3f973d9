/*
 * Tracks towers in range, adding BONUS 0.05 through addBonusChance when a tower enters and
 * subtracting it when the tower leaves.
 */
package app.content;

import game.Kind;
import game.ability.TargetTracker;

/**
 * Idun's eternal youth: towers in range get 5% more critical hit chance.
 */
public strictfp class IdunSecondaryAbility extends TargetTracker<Adventurer, Adventurer> {
	private static final float BONUS = 0.05f;

	public IdunSecondaryAbility() {
		super(Kind.Tower, Adventurer.class);
	}

	@Override
	protected void onTrackAdded(Adventurer tower) {
		tower.addBonusChance(BONUS);
	}

	@Override
	protected void onTrackRemoved(Adventurer tower) {
		// The matching subtraction returns a tower's chance to its earlier value once the tower
		// leaves range.
		tower.addBonusChance(-BONUS);
	}

	@Override
	public String getFlavorText() {
		return "Eternal Youth";
	}

	@Override
	public boolean isAutoCast() {
		return true;
	}

	@Override
	public String getDescription() {
		return "Towers in range get +5% critical hit chance.";
	}
}
