package app.items;

import game.Rarity;

/**
 * Uncommon greywren item holding one WolfpackBonus, with a fixed title number, name, the
 * description value "0.10" and display strings.
 */
public strictfp class WolfskinCloak extends BaseItem {

	public WolfskinCloak() {
		super(new WolfpackBonus());
	}

	@Override
	public int getTitle() {
		return 18;
	}

	@Override
	public String getName() {
		return "Wolfskin Cloak";
	}

	@Override
	public String getDescription2() {
		return "0.10";
	}

	@Override
	public String getSprite() {
		return "In the right clothing, even a sheep can look like a wolf.";
	}

	@Override
	public String getSpriteName() {
		return "wolfskin_512";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Uncommon;
	}

	@Override
	public String getFaction() {
		return "greywren";
	}

}
