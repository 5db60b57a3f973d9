/*
 * Auto-cast item tracker over adventurers that gives each target 0.05 bonus chance when tracking
 * starts and takes it back when tracking ends, so the bonus stays paired per target.
 */
package app.items;

import app.text.TextFormat;

import app.content.Adventurer;
import game.Kind;
import game.ability.TargetTracker;

public class EnrageTheCrowd
		extends TargetTracker<Adventurer, Adventurer> {

	public EnrageTheCrowd() {
		super(Kind.Item, Adventurer.class, 1f);
	}

	@Override
	public String getTitle() {
		return TextFormat.percent(0.05f) + " crit chance for towers in "
				+ (int) getRange()
				+ " range.";
	}

	@Override
	public String getFlavorText() {
		return "Enrage the Crowd";
	}

	@Override
	public boolean isAutoCast() {
		return true;
	}

	@Override
	protected void onTrackAdded(Adventurer target) {
		target.addBonusChance(0.05f);
	}

	@Override
	protected void onTrackRemoved(Adventurer target) {
		target.addBonusChance(-0.05f);
	}
}
