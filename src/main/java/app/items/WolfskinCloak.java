package app.items;

import game.Rarity;

/**
 * Uncommon item whose only effect is WolfpackBonus.
 */
public strictfp class WolfskinCloak extends BaseItem {

	public WolfskinCloak() {
		super(new WolfpackBonus());
	}

	@Override
	public int getId() {
		return 18;
	}

	@Override
	public String getName() {
		return "Wolfskin Cloak";
	}

	@Override
	public String getVersion() {
		return "0.10";
	}

	@Override
	public String getLore() {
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
	public String getAuthor() {
		return "greywren";
	}

}
