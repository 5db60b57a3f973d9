/*
 * Defines an uncommon item whose BaseItem is built from a ScalingProcRelic and a WitheredSet
 * effect. Each other override returns a constant, including the faction string "desertbloom".
 */
package app.items;

import game.Rarity;

public strictfp class DriedCactusItem extends BaseItem {
	public DriedCactusItem() {
		super(new ScalingProcRelic(), new WitheredSet());
	}

	@Override
	public int getTitle() {
		return 49;
	}

	@Override
	public String getName() {
		return "Dried Cactus";
	}

	@Override
	public String getDescription2() {
		return "0.8";
	}

	@Override
	public String getSprite() {
		return "This cactus's happy days are gone.";
	}

	@Override
	public String getSpriteName() {
		return "withered_cactus_512";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Uncommon;
	}

	@Override
	public String getFaction() {
		return "desertbloom";
	}
}
