package app.items;

import game.ability.CritChanceUpgrade;

/**
 * A CritChanceUpgrade built with 0.1 and 0.0, with fixed flavor text.
 */
public strictfp class SeparationRelic extends CritChanceUpgrade {
	public SeparationRelic() {
		super(0.1f, 0.0f);
	}

	@Override
	public String getFlavorText() {
		return "Separation is Critical!";
	}
}
