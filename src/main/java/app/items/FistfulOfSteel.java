/*
 * Rare item carrying a single EnrageTheCrowd effect, with a fixed title number, name and
 * description value, a four-line string from getSprite, and a sprite name.
 */
package app.items;

import game.Rarity;

public strictfp class FistfulOfSteel extends BaseItem {

	public FistfulOfSteel() {
		super(new EnrageTheCrowd());
	}

	@Override
	public int getTitle() {
		return 62;
	}

	@Override
	public String getName() {
		return "Fistful of Steel";
	}

	@Override
	public String getDescription2() {
		return "0.4";
	}

	@Override
	public String getSprite() {
		return "A .44 full of bullets.\n"
				+ "Face full of pale.\n"
				+ "Eyes full of empty.\n"
				+ "A stare full of nails.";
	}

	@Override
	public String getSpriteName() {
		return "0006_handarmor_512";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Rare;
	}

}
