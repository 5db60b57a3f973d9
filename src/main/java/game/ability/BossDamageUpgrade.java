/*
 * Abstract stat upgrade that passes its computed value to the owner's addRangeMultiplier and
 * labels itself "boss damage" in its title.
 */
package game.ability;

public abstract strictfp class BossDamageUpgrade extends StatUpgrade {

	public BossDamageUpgrade(float value, float perLevel) {
		super(value, perLevel);
	}

	@Override protected void applyValue(float value) {
		getOwner().addRangeMultiplier(value);
	}

	@Override protected String statName() {
		return "boss damage";
	}

}
