/*
 * Stat upgrade that passes its computed value to the owner's addDodgeMultiplier and labels itself
 * "luck".
 */
package game.ability;

public strictfp class LuckUpgrade extends StatUpgrade {

	public LuckUpgrade(float value, float perLevel) {
		super(value, perLevel);
	}

	@Override protected void applyValue(float value) {
		getOwner().addDodgeMultiplier(value);
	}

	@Override protected String statName() {
		return "luck";
	}

}
