/*
 * Common item carrying one TreasureHunterTrait, with a fixed title number, name, description value
 * and display strings; it overrides no faction.
 */
package app.items;

import game.Rarity;

public strictfp class RingOfGreed extends BaseItem {

	public RingOfGreed() {
		super(new TreasureHunterTrait());
	}

	@Override
	public int getTitle() {
		return 7;
	}

	@Override
	public String getName() {
		return "Ring of Greed";
	}

	@Override
	public String getDescription2() {
		return "0.2";
	}

	@Override
	public String getSprite() {
		return "I will find you, little treasures.";
	}

	@Override
	public String getSpriteName() {
		return "0032_ring_512";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Common;
	}

}
