/*
 * Auto-cast charged ability that drives a shared HoldBackToggle: activating flips the toggle, its
 * charge mirrors the toggle's progress, and isHeld reports whether the toggle is on.
 */
package app.content;

import game.ability.ChargedAbility;

public strictfp class HoldingBack extends ChargedAbility {
	private final HoldBackToggle toggle;

	public HoldingBack(HoldBackToggle toggle) {
		this.toggle = toggle;
	}

	@Override
	public String getFlavorText() {
		return "Holding Back";
	}

	@Override
	public boolean isAutoCast() {
		return true;
	}

	@Override
	public void activate() {
		// While the toggle is on, its isReady returns false, so a second activation makes it ready
		// again.
		this.toggle.toggleActive();

	}

	@Override
	public float computeCharge() {
		return this.toggle.getProgress();
	}

	public boolean isHeld() {
		return this.toggle.isActive();
	}

	@Override
	public String getDescription() {
		return "Stop attacking until reactivated.";
	}

	@Override
	public String getIconName() {
		return "0006_handarmor_512";
	}
}
