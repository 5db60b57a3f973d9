package app.items;

import game.ArmorWeight;
import game.Rarity;

/**
 * Defines an uncommon item whose BaseItem gets a BigEgoRelic and a HeroicRush. Its other overrides
 * return constants, and getDescription returns the ArmorWeight value Light rather than text.
 */
public strictfp class HeroicCape extends BaseItem {
	public HeroicCape() {
		super(new BigEgoRelic(), new HeroicRush());
	}

	@Override
	public int getTitle() {
		return 15;
	}

	@Override
	public String getName() {
		return "Heroic Cape";
	}

	@Override
	public String getDescription2() {
		return "2.0";
	}

	@Override
	public String getSprite() {
		return "It's sexy, and it flows in the wind.";
	}

	@Override
	public String getSpriteName() {
		return "hero_cape";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Uncommon;
	}

	@Override
	public ArmorWeight getDescription() {
		return ArmorWeight.Light;
	}
}
