/*
 * Timed stat buff on an Adventurer whose applied amount is added to the owner's score multiplier.
 */
package app.content;

import game.ability.TimedStatBuff;

public strictfp class CreepBase extends TimedStatBuff {

	public CreepBase(Adventurer owner) {

		super(owner, .2f, .005f);
	}

	@Override
	protected void applyValue(float amount) {

		getOwner().addScoreMultiplier(amount);
	}
}
