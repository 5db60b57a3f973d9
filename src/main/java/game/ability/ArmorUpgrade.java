/*
 * Stat upgrade that passes its computed value to the owner's addWeaponMultiplier and uses the
 * target type's name as its stat label.
 */
package game.ability;

public strictfp class ArmorUpgrade extends StatUpgrade {

	public ArmorUpgrade(float value, float increase) {
		super(value, increase);
	}

	@Override protected void applyValue(float value) {
		getOwner().addWeaponMultiplier(value);
	}

	@Override protected String statName() {
		return getTargetType().name;
	}

}
