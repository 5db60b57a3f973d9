/*
 * Uncommon item that wraps a new ShoppingQueenTower and returns fixed display values.
 */
package app.items;

import game.Rarity;

/**
 * Uncommon item.
 */
public class Handbag extends BaseItem {

    public Handbag() {
		// A single ability is passed, unlike the two-ability items.
		super(new ShoppingQueenTower());
    }

	@Override
	public int getTitle() {
		return 8;
	}

	@Override
	public String getName() {
		return "Handbag";
	}

	@Override
	public String getDescription2() {
		return "0.2";
	}

	@Override
	public String getSprite() {
		// This getter returns descriptive prose rather than an asset name.
		return "This handbag is the latest fashion ... and quite expensive.";
	}

	@Override
	public String getSpriteName() {
		return "0011_leather_512";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Uncommon;
	}
}
