/*
 * Common StoneOwl item pairing a DampeningTrait, which trades 0.3 weapon multiplier for a
 * fall-damage boost, with a new WitheredSet, plus fixed display strings.
 */
package app.items;

import game.Rarity;

public strictfp class RottenToadstool extends BaseItem {

	public RottenToadstool() {
		super(new DampeningTrait(), new WitheredSet());
	}

	@Override
	public int getTitle() {
		return 53;
	}

	@Override
	public String getName() {
		return "Rotten Toadstool";
	}

	@Override
	public String getDescription2() {
		return "0.8";
	}

	@Override
	public String getSprite() {
		return "This toadstool tastes funny.";
	}

	@Override
	public String getSpriteName() {
		return "withered_toadstool_512";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Common;
	}

	@Override
	public String getFaction() {
		return "StoneOwl";
	}

}
