/*
 * Supplies ExperienceBoost with fixed arguments and an empty flavor text.
 */
package app.items;

import game.ability.ExperienceBoost;

public class FlatBonusItem extends ExperienceBoost {
	public FlatBonusItem() {
		super(0.05f, 0.004f);
	}

	@Override
	public String getFlavorText() {
		return "";
	}
}
