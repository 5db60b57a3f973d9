/*
 * Auto-cast air-damage boost built from two constructor values; it adds a flavor name, an icon and
 * a description that shows the inherited baseValue through TextFormat.toPercent.
 */
package app.content;

import app.text.TextFormat;

import game.ability.AirDamageBoost;

public strictfp class FireballCandle extends AirDamageBoost {
	public FireballCandle() {
		// Passes 0.5 and 0.01 to AirDamageBoost. The description formats the inherited baseValue.
		super(0.5f, 0.01f);
	}

	@Override
	public String getFlavorText() {
		return "Crash and burn";
	}

	@Override
	public boolean isAutoCast() {
		return true;
	}

	@Override
	public String getDescription() {
		return "Candle deals " + TextFormat.toPercent(baseValue) + "% increased damage against air.";
	}

	@Override
	public String getIconName() {
		return "0067_fireball_512";
	}
}
