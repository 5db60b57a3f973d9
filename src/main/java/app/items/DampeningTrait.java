/*
 * Fall-damage boost built with 0.35 and 0.012 that also lowers the owner's weapon multiplier by
 * 0.3 while attached and restores it on removal; its title puts that penalty in front of the
 * parent's title.
 */
package app.items;

import app.text.TextFormat;

import app.content.Adventurer;
import game.ability.FallDamageBoost;

public class DampeningTrait extends FallDamageBoost {

	@Override
	protected void onRemove(Adventurer owner) {
		owner.addWeaponMultiplier(0.3f);

		super.onRemove(owner);
	}

	@Override
	protected void setOwner(Adventurer owner) {
		super.setOwner(owner);
		owner.addWeaponMultiplier(-0.3f);
	}

	public DampeningTrait() {
		super(0.35f, 0.012f);
	}

	@Override
	public String getTitle() {
		return TextFormat.percent(-0.3f)
				+ " " + getTargetType().name + "\n" + super.getTitle();
	}

	@Override
	public String getFlavorText() {
		return "";
	}
}
