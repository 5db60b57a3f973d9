/*
 * Stat upgrade labelled "armor penetration" that hands each applied value to the owner's
 * addBonusArmor.
 */
package game.ability;

public strictfp class ArmorPenetrationBoost extends StatUpgrade {
	@Override
	protected void applyValue(float x) {
		getOwner().addBonusArmor(x);
	}

	@Override
	protected String statName() {
		return "armor penetration";
	}

	public ArmorPenetrationBoost(float initial, float increment) {
		super(initial, increment);
	}
}
