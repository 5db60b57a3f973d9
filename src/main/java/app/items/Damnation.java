/*
 * Auto-cast ability that adds its bonus to the owner's bonus health on attach and subtracts the
 * same field on removal.
 */
package app.items;

import app.content.Adventurer;
import game.ability.Ability;

public class Damnation extends Ability<Adventurer> {

	private float damageBonus;

	@Override
	protected void onRemove(Adventurer owner) {
		owner.addBonusHealth(-damageBonus);

		super.onRemove(owner);
	}

	@Override
	protected void setOwner(Adventurer owner) {
		super.setOwner(owner);
		owner.addBonusHealth(damageBonus);
	}

	@Override
	public String getTitle() {
		return "+" + (int) damageBonus + " base damage.";
	}

	@Override
	public String getFlavorText() {
		return "Damnation!";
	}

	/**
	 * Set this before the owner is attached, since removal subtracts whatever value the field
	 * holds at that moment.
	 */
	public void setDamageBonus(float damageBonus) {
		this.damageBonus = damageBonus;
	}

	@Override
	public boolean isAutoCast() {
		return true;
	}
}
