/*
 * Multi-target ability with an on/off flag that blocks readiness while it is set.
 */
package app.content;

import game.ability.MultiTargetAbility;

public strictfp class HoldBackToggle extends MultiTargetAbility {
	private boolean active;

	@Override
	protected boolean isReady() {
		if (this.active) {
			return false;
		}
		return super.isReady();
	}

	public boolean isActive() {
		return this.active;
	}

	public void toggleActive() {
		// XOR with true flips the flag on each call.
		this.active ^= true;
	}
}
