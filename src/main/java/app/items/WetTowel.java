/*
 * Common item holding a single SlapBonus ability with fixed display values.
 */
package app.items;

import game.Rarity;

/**
 * Common item.
 */
public class WetTowel extends BaseItem {
	
	public WetTowel() {
		// A new SlapBonus is made for every towel.
		super(new SlapBonus());
	}

	@Override
	public int getTitle() {
		return 5;
	}

	@Override
	public String getName() {
		return "Wet Towel";
	}

	@Override
	public String getDescription2() {
		return "0.2";
	}

	@Override
	public String getSprite() {
		// The flavor sentence is returned by getSprite, and getSpriteName gives the asset.
		return "All creeps fear being slapped by a wet towel!";
	}

	@Override
	public String getSpriteName() {
		return "0021_cloth_512";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Common;
	}
}
