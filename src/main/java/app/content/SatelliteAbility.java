/*
 * Feeds the value StatUpgrade derives from the constructor pair 0.0 and 0.01 into the owning
 * tower's bonus damage, listed under the stat name damage.
 */
package app.content;

import game.ability.StatUpgrade;

/**
 * The satellite's laser grows stronger with every level.
 */
public strictfp class SatelliteAbility extends StatUpgrade {
	public SatelliteAbility() {
		super(0.0f, 0.01f);
	}

	@Override
	protected void applyValue(float value) {
		getOwner().addBonusDamage(value);
	}

	@Override
	protected String statName() {
		return "damage";
	}

	@Override
	public String getFlavorText() {
		return "Focused Laser";
	}
}
