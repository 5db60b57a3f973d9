/*
 * Stat upgrade that passes its computed value to the owner's addCritMultiplier, with the label
 * "item chance" and item-chance flavour text.
 */
package game.ability;

public strictfp class ItemChanceUpgrade extends StatUpgrade {

	public ItemChanceUpgrade(float value, float perLevel) {
		super(value, perLevel);
	}

	@Override public String getFlavorText() {
		return "Increased item chance";
	}

	@Override protected void applyValue(float value) {
		getOwner().addCritMultiplier(value);
	}

	@Override protected String statName() {
		return "item chance";
	}

}
