/*
 * Attack speed boost built with -1.0 and 0, with fixed flavor and description text.
 */
package app.items;

import game.ability.AttackSpeedBoost;

public strictfp class Distracted extends AttackSpeedBoost {

	public Distracted() {
		super(-1.0f, 0f);
	}

	@Override
	public String getFlavorText() {
		return "Distracted";
	}

	@Override
	public String getDescription() {
		return "While playing with the pumpkin:";
	}
}
