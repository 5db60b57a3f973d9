package app.content;

import game.ability.StatUpgrade;

/**
 * The satellite's targeting computer: more critical hits with every level.
 */
public strictfp class SatelliteTrait extends StatUpgrade {
	public SatelliteTrait() {
		super(0.0f, 0.005f);
	}

	@Override
	protected void applyValue(float value) {
		getOwner().addBonusChance(value);
	}

	@Override
	protected String statName() {
		return "crit chance";
	}

	@Override
	public String getFlavorText() {
		return "Targeting Computer";
	}
}
