/*
 * Stat upgrade labelled "air damage" that passes each applied value to the owner's
 * addHitMultiplier.
 */
package game.ability;

public abstract strictfp class AirDamageBoost extends StatUpgrade {
	@Override
	protected void applyValue(float x) {
		getOwner().addHitMultiplier(x);
	}

	@Override
	protected String statName() {
		return "air damage";
	}

	public AirDamageBoost(float initial, float increment) {
		super(initial, increment);
	}
}
