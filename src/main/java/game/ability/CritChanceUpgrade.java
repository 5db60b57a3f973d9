/*
 * Stat upgrade that passes its computed value to the owner's addBonusChance, with the label "crit
 * chance" and crit-chance flavour text.
 */
package game.ability;

public strictfp class CritChanceUpgrade extends StatUpgrade {

	public CritChanceUpgrade(float value, float perLevel) {
		super(value, perLevel);
	}

	@Override public String getFlavorText() {
		return "Increased crit chance";
	}

	@Override protected void applyValue(float value) {
		getOwner().addBonusChance(value);
	}

	@Override protected String statName() {
		return "crit chance";
	}

}
