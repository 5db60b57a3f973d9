/*
 * Auto-cast stun ability that adds only a display name, description and icon; all stun behavior
 * comes from StunAbility.
 */
package app.content;

import game.ability.StunAbility;

public strictfp class EternalHell extends StunAbility {
	@Override
	public String getFlavorText() {
		return "Eternal Hell";
	}

	@Override
	public boolean isAutoCast() {
		return true;
	}

	@Override
	public String getDescription() {
		return "Damaged creeps rest in hell.";
	}

	@Override
	public String getIconName() {
		return "lucifer_fallen_rip_512";
	}
}
