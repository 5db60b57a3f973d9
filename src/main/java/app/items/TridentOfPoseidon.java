/*
 * Legendary item with one TridentThrowEffect and a fixed title number, name, description value and
 * display strings, with no faction override.
 */
package app.items;

import game.GameContext;
import game.Rarity;

/**
 * Legendary item wrapping TridentThrowEffect; dead (not offered) under rules versions below 22.
 */
public strictfp class TridentOfPoseidon extends BaseItem {

	public TridentOfPoseidon() {
		super(new TridentThrowEffect());
	}

	@Override
	public int getTitle() {
		return 87;
	}

	@Override
	public boolean isDead() {
		// The version is read from the context on each call, so version 21 reports dead and
		// version 22 does not.
		return GameContext.get().version < 22;
	}

	@Override
	public String getName() {
		return "Trident of Poseidon";
	}

	@Override
	public String getDescription2() {
		return "1.5";
	}

	@Override
	public String getSprite() {
		return "Crafted by the three Cyclopes.";
	}

	@Override
	public String getSpriteName() {
		return "0056_throw_512";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Legendary;
	}

}
