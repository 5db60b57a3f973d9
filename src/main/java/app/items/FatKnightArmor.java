/*
 * Defines a legendary item built around a single FatKnightRelic, with constant display values and
 * a faction string. It also reports itself as oversized through a flag that always returns true
 * for this type.
 */
package app.items;

import game.Rarity;

public strictfp class FatKnightArmor extends BaseItem {

	public FatKnightArmor() {
		super(new FatKnightRelic());
	}

	@Override
	public int getTitle() {
		return 120;
	}

	@Override
	public String getName() {
		return "Armor of a Fat Knight";
	}

	@Override
	public String getDescription2() {
		return "2.0";
	}

	@Override
	public String getSprite() {
		return "This armor is so big, it fits 9 towers.";
	}

	public boolean isOversized() {
		return true;
	}

	@Override
	public String getSpriteName() {
		return "0009_cuirass_512";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Legendary;
	}

	@Override
	public String getFaction() {
		return "armorsmith";
	}
}
