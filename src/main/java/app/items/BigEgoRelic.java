/*
 * Configures BossDamageUpgrade with the constructor values 0.1 and 0.001, and labels it "Big Ego".
 */
package app.items;

import game.ability.BossDamageUpgrade;

public strictfp class BigEgoRelic extends BossDamageUpgrade {
	public BigEgoRelic() {
		super(0.1f, 0.001f);
	}

	@Override
	public String getFlavorText() {
		return "Big Ego";
	}
}
