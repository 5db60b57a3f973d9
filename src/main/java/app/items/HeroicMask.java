/*
 * Uncommon light-armor item holding a HeroKit and a HeroicRush; the HeroicRush reacts to how many
 * items of its set are counted.
 */
package app.items;

import game.ArmorWeight;
import game.Rarity;

public strictfp class HeroicMask extends BaseItem {

	public HeroicMask() {
		super(new HeroKit(), new HeroicRush());
	}

	@Override
	public int getTitle() {
		return 17;
	}

	@Override
	public String getName() {
		return "Heroic Mask";
	}

	@Override
	public String getDescription2() {
		return "2.0";
	}

	@Override
	public String getSprite() {
		return "All it takes to look badass.";
	}

	@Override
	public String getSpriteName() {
		return "hero_mask";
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
