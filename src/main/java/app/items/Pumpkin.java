/*
 * Common RedMaple item holding a Distracted effect, the attack speed boost built with -1.0, plus a
 * fixed title number, name, description value and display strings.
 */
package app.items;

import game.Rarity;

public strictfp class Pumpkin extends BaseItem {

	public Pumpkin() {
		super(new Distracted());
	}

	@Override
	public int getTitle() {
		return 8;
	}

	@Override
	public String getName() {
		return "Pumpkin";
	}

	@Override
	public String getDescription2() {
		return "0.6";
	}

	@Override
	public String getSprite() {
		return "You should know better than to give your tower a pumpkin.";
	}

	@Override
	public String getSpriteName() {
		return "0106_pumpkin_512";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Common;
	}

	@Override
	public String getFaction() {
		return "RedMaple";
	}

}
