/*
 * Stat upgrade that passes its computed value to the owner's addFatigueMultiplier, with the label
 * "item quality" and item-quality flavour text.
 */
package game.ability;

public strictfp class ItemQualityUpgrade extends StatUpgrade {

	public ItemQualityUpgrade(float value, float perLevel) {
		super(value, perLevel);
	}

	@Override public String getFlavorText() {
		return "Increased item quality";
	}

	@Override protected void applyValue(float value) {
		getOwner().addFatigueMultiplier(value);
	}

	@Override protected String statName() {
		return "item quality";
	}

}
