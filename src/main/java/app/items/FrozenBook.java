/*
 * Uncommon BlueHeron item that bundles two effects, a new ExperienceTrade and a new FrozenSet for
 * each instance, together with a fixed title number, name and display strings.
 */
package app.items;

import game.Rarity;

public strictfp class FrozenBook extends BaseItem {

	public FrozenBook() {
		super(new ExperienceTrade(), new FrozenSet());
	}

	@Override
	public int getTitle() {
		return 27;
	}

	@Override
	public String getName() {
		return "Frozen Book";
	}

	@Override
	public String getDescription2() {
		return "0.8";
	}

	@Override
	public String getSprite() {
		return "A brilliant book, but your fingers freeze as you read it.";
	}

	@Override
	public String getSpriteName() {
		return "frozen_book_512";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Uncommon;
	}

	@Override
	public String getFaction() {
		return "BlueHeron";
	}

}
