package app.items;

import app.text.TextFormat;

import app.content.Adventurer;
import game.Kind;
import game.ability.TargetTracker;

/**
 * Tracks Adventurer units through TargetTracker and gives each tracked unit +0.1 bonus damage for
 * as long as it is tracked. The add and remove hooks use the same amount, so a unit's bonus
 * returns to zero once it is dropped.
 */
public class TastyPintsRelic extends TargetTracker<Adventurer, Adventurer> {

	public TastyPintsRelic() {
		super(Kind.Item, Adventurer.class, 1f);
	}

	@Override
	public String getTitle() {
		// The range value from getRange is truncated to an int for display.
		return TextFormat.percent(0.1f) + " damage for towers in " + (int) getRange() + " range.";
	}

	@Override
	public String getFlavorText() {
		return "Tasty Pints";
	}

	@Override
	public boolean isAutoCast() {
		return true;
	}

	@Override
	protected void onTrackAdded(Adventurer unit) {
		unit.addBonusDamage(0.1f);
	}

	@Override
	protected void onTrackRemoved(Adventurer unit) {
		unit.addBonusDamage(-0.1f);
	}
}
