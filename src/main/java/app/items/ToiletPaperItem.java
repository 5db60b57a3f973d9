package app.items;

import game.ArmorWeight;
import game.Rarity;

/**
 * Defines a unique item whose BaseItem gets a MummyPreparedRelic and a PrepperCard. The relic's
 * bonus applies only to Mummy owners, and getDescription returns the ArmorWeight value Metropolis
 * rather than text.
 */
public strictfp class ToiletPaperItem extends BaseItem {
	public ToiletPaperItem() {
		super(new MummyPreparedRelic(), new PrepperCard());
	}

	@Override
	public int getTitle() {
		return 100;
	}

	@Override
	public String getName() {
		return "Toilet Paper";
	}

	@Override
	public String getDescription2() {
		return "2.1";
	}

	@Override
	public String getSprite() {
		return "You may be dead,\nbut your arse is clean.";
	}

	@Override
	public String getSpriteName() {
		return "0021_cloth_512";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Unique;
	}

	@Override
	public ArmorWeight getDescription() {
		return ArmorWeight.Metropolis;
	}
}
