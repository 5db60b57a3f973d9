/*
 * Adventurer ability driven by computeCharge. getChargeRatio returns it unchanged, isCharged is
 * true at 1 or above, and unregister fires the owner's actionEvents with this ability.
 */
package game.ability;

import app.content.Adventurer;

public abstract strictfp class ChargedAbility extends Ability<Adventurer> {
	public float getChargeRatio() {
		return computeCharge();
	}

	protected void unregister() {
		getOwner().actionEvents.fire(this);
	}

	public abstract void activate();

	public abstract float computeCharge();

	public boolean isCharged() {
		return computeCharge() >= 1;
	}
}
