/*
 * Splatter trait built with the fixed values 0.3 and 0.01, supplying only its flavor text.
 */
package app.items;

import game.ability.SplatterTrait;

public strictfp class BloodSplatter extends SplatterTrait {

	public BloodSplatter() {
		super(0.3f, 0.01f);
	}

	@Override
	public String getFlavorText() {
		return "Blood Splatter";
	}

}
