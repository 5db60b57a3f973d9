/*
 * IronMoth item made only of two set effects, each a new instance per item, with a fixed title
 * number, name, description value and display strings.
 */
package app.items;

import game.Rarity;

/**
 * Rare item belonging to both UnrelentingSet and ImpatienceWrathSet.
 */
public strictfp class UnrelentingForce extends BaseItem {

	public UnrelentingForce() {
		super(new UnrelentingSet(), new ImpatienceWrathSet());
	}

	@Override
	public int getTitle() {
		return 68;
	}

	@Override
	public String getName() {
		return "Unrelenting Force";
	}

	@Override
	public String getDescription2() {
		return "0.9";
	}

	@Override
	public String getSprite() {
		return "Buzz Buzz...";
	}

	@Override
	public String getSpriteName() {
		return "magical_substance_3_512";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Rare;
	}

	@Override
	public String getFaction() {
		return "IronMoth";
	}

}
