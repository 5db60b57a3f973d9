/*
 * Uncommon item holding a single FortuneFavors luck upgrade, with a fixed title number, name,
 * description value and display strings, and no faction override.
 */
package app.items;

import game.Rarity;

public strictfp class LuckyPants extends BaseItem {

	public LuckyPants() {
		super(new FortuneFavors());
	}

	@Override
	public int getTitle() {
		return 21;
	}

	@Override
	public String getName() {
		return "Lucky Pants";
	}

	@Override
	public String getDescription2() {
		return "0.2";
	}

	@Override
	public String getSprite() {
		return "Chances to get laid are extremely high with these pants on.";
	}

	@Override
	public String getSpriteName() {
		return "0092_Leather_Leg_Armor_512";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Uncommon;
	}

}
