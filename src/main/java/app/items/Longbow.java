package app.items;

import game.Rarity;

/**
 * Defines an uncommon item carrying one HuntEmDown ability. Every override returns a fixed value,
 * so the item's effects come only from that ability and from BaseItem.
 */
public strictfp class Longbow extends BaseItem {

	public Longbow() {
		super(new HuntEmDown());
	}

	@Override
	public int getTitle() {
		return 18;
	}

	@Override
	public String getName() {
		return "Longbow";
	}

	@Override
	public String getDescription2() {
		return "0.3";
	}

	@Override
	public String getSprite() {
		return "When you need to shoot some birds for lunch, nothing beats a Welsh longbow.";
	}

	@Override
	public String getSpriteName() {
		return "0100_Wooden_Bow_512";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Uncommon;
	}

	@Override
	public String getFaction() {
		return "Robin Example";
	}
}
