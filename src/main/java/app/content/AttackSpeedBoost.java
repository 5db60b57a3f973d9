/*
 * Adds whatever bonus TimedStatBuff passes to applyValue onto the owning adventurer's weapon
 * multiplier.
 */
package app.content;

import game.ability.TimedStatBuff;

public strictfp class AttackSpeedBoost extends TimedStatBuff {

	public AttackSpeedBoost(Adventurer owner) {
		super(owner, 0.6F, 0.01F);
	}

	@Override
	protected void applyValue(float bonus) {
		getOwner().addWeaponMultiplier(bonus);
	}

}
