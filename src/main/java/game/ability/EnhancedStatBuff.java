/*
 * Passes value and per-level on to SplatterTrait and additionally reports itself as channeled.
 */
package game.ability;

public strictfp class EnhancedStatBuff extends SplatterTrait {

	public EnhancedStatBuff(float value, float perLevel) {
		super(value, perLevel);
	}

	@Override public boolean isChanneled() {
		return true;
	}

}
