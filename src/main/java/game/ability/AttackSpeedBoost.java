/*
 * Stat upgrade labelled "attack speed", with the flavor text "More Speed", that passes each
 * applied value to the owner's addExperience.
 */
package game.ability;

public abstract strictfp class AttackSpeedBoost extends StatUpgrade {
	@Override
	protected void applyValue(float x) {
		getOwner().addExperience(x);
	}

	@Override
	protected String statName() {
		return "attack speed";
	}

	@Override
	public String getFlavorText() {
		return "More Speed";
	}

	public AttackSpeedBoost(float initial, float increment) {
		super(initial, increment);
	}
}
