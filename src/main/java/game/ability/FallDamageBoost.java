/*
 * Stat upgrade that applies its value through the owner's addStatMultiplier. Its stat name is the
 * formatter's text for ElementColor.Fal followed by " damage".
 */
package game.ability;

import game.ElementColor;

public abstract strictfp class FallDamageBoost extends StatUpgrade {
	@Override
	protected void applyValue(float x) {
		getOwner().addStatMultiplier(x);
	}

	@Override
	protected String statName() {
		return combat.formatElement(ElementColor.Fal) + " damage";
	}

	public FallDamageBoost(float initial, float increment) {
		super(initial, increment);
	}
}
