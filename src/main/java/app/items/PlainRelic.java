package app.items;

import game.ability.SplatterTrait;

/**
 * A SplatterTrait built with 0.16 and 0.008, with empty flavor text.
 */
public strictfp class PlainRelic extends SplatterTrait  {

	public PlainRelic() {
		super(0.16f, 0.008f);
	}

	@Override
	public String getFlavorText() {
		return "";
	}
}
