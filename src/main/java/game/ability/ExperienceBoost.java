/*
 * Stat upgrade labelled "experience" that passes each applied value to the owner's
 * addScoreMultiplier.
 */
package game.ability;

public abstract strictfp class ExperienceBoost extends StatUpgrade {
	@Override
	protected void applyValue(float x) {
		getOwner().addScoreMultiplier(x);
	}

	@Override
	protected String statName() {
		return "experience";
	}

	public ExperienceBoost(float initial, float increment) {
		super(initial, increment);
	}
}
