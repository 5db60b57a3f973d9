package game.ability;

/**
 * Damage bonus, applied through the owner's bonus damage.
 */
public strictfp class SplatterTrait extends StatUpgrade {

	public SplatterTrait(float value, float perLevel) {
		super(value, perLevel);
	}

	@Override protected void applyValue(float value) {
		getOwner().addBonusDamage(value);
	}

	@Override protected String statName() {
		return "damage";
	}

}
