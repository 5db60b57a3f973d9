/*
 * Luck upgrade built with 0.2 and 0.002, supplying only its flavor text.
 */
package app.items;

import game.ability.LuckUpgrade;

public strictfp class FortuneFavors extends LuckUpgrade {

	public FortuneFavors() {
		super(0.2f, 0.002f);
	}

	@Override
	public String getFlavorText() {
		return "Fortune Favors the Fashionable";
	}

}
