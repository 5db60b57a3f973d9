/*
 * Common item combining a FlatBonusItem with NorlsFurySet and returning fixed display values and
 * rarity.
 */
package app.items;

import game.Rarity;

/**
 * Common item.
 */
public class NorlsGuardian extends BaseItem {

    public NorlsGuardian() {
		// Both abilities are built fresh for every item instance.
		super(new FlatBonusItem(), new NorlsFurySet());
    }

	@Override
	public int getTitle() {
		return 14;
	}

	@Override
	public String getName() {
		return "Norl's Guardian";
	}

	@Override
	public String getDescription2() {
		return "0.7";
	}

	@Override
	public String getSprite() {
		// getSprite holds the lore line, while getSpriteName below holds the asset name.
		return "This amulet once belonged to Norl, an ancient hero of the North. It was a gift from his true love, to protect him.";
	}

	@Override
	public String getSpriteName() {
		return "0017_tribalnecklace_512";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Common;
	}
}
