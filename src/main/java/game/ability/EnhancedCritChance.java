/*
 * Crit chance upgrade marked as channeled, which turns on StatUpgrade's gold-bonus scaling from
 * game version 18.
 */
package game.ability;

public strictfp class EnhancedCritChance extends CritChanceUpgrade {

	public EnhancedCritChance(float value, float perLevel) {
		super(value, perLevel);
	}

	@Override public boolean isChanneled() {
		return true;
	}

}
