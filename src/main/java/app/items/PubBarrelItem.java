package app.items;

import game.Rarity;

/**
 * Defines a rare item holding one TastyPintsRelic, which gives bonus damage to the Adventurer
 * units it tracks. The remaining overrides return constant display values and a faction string.
 */
public strictfp class PubBarrelItem extends BaseItem {

	public PubBarrelItem() {
		super(new TastyPintsRelic());
	}

	@Override
	public int getTitle() {
		return 50;
	}

	@Override
	public String getName() {
		return "Irish Pub's Barrel";
	}

	@Override
	public String getDescription2() {
		return "0.9";
	}

	@Override
	public String getSprite() {
		return "This barrel is the property of a very famous pub.";
	}

	@Override
	public String getSpriteName() {
		return "carapace_512";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Rare;
	}

	@Override
	public String getFaction() {
		return "pubmaster";
	}
}
