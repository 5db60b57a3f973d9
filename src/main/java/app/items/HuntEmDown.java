/*
 * Air damage boost built with 0.24 and 0.006, supplying only its flavor text.
 */
package app.items;

import game.ability.AirDamageBoost;

public strictfp class HuntEmDown extends AirDamageBoost {

	public HuntEmDown() {
		super(0.24f, 0.006f);
	}

	@Override
	public String getFlavorText() {
		return "Hunt 'Em Down";
	}

}
