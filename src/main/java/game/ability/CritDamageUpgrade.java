/*
 * Stat upgrade that passes its computed value to the owner's addChainFactor, with the label "crit
 * damage" and crit-damage flavour text.
 */
package game.ability;

public strictfp class CritDamageUpgrade extends StatUpgrade {

	public CritDamageUpgrade(float value, float perLevel) {
		super(value, perLevel);
	}

	@Override public String getFlavorText() {
		return "Increased crit damage";
	}

	@Override protected void applyValue(float value) {
		getOwner().addChainFactor(value);
	}

	@Override protected String statName() {
		return "crit damage";
	}

}
