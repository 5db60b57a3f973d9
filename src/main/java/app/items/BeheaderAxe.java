/*
 * Defines a rare item whose BaseItem is built from a SeparationRelic and a BloodSplatter ability.
 * All of its other overrides return fixed display values.
 */
package app.items;

import game.Rarity;

public strictfp class BeheaderAxe extends BaseItem {

	public BeheaderAxe() {
		super(new SeparationRelic(), new BloodSplatter());
	}

	@Override
	public int getTitle() {
		return 58;
	}

	@Override
	public String getName() {
		return "Beheader";
	}

	@Override
	public String getDescription2() {
		return "0.2";
	}

	@Override
	public String getSprite() {
		return "This axe believes heads and bodies should remain separate.";
	}

	@Override
	public String getSpriteName() {
		return "beheader";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Rare;
	}
}
