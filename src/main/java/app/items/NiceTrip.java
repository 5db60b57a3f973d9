/*
 * Attack speed boost built with 0.2 and 0.01 that, under rules versions below 17, also lowers the
 * owner's bonus damage by 0.2 while attached.
 */
package app.items;

import app.text.TextFormat;

import app.content.Adventurer;
import game.GameContext;
import game.ability.AttackSpeedBoost;

public class NiceTrip extends AttackSpeedBoost {

	@Override
	protected void onRemove(Adventurer owner) {
		// The version is checked again at removal, so the refund matches the attach only while the
		// version stays on the same side of 17.
		if (GameContext.get().version < 17) {
			owner.addBonusDamage(0.2f);
		}

		super.onRemove(owner);
	}

	@Override
	protected void setOwner(Adventurer owner) {
		super.setOwner(owner);
		if (GameContext.get().version < 17) {
			owner.addBonusDamage(-0.2f);
		}
	}

	public NiceTrip() {
		super(0.2f, 0.01f);
	}

	@Override
	public String getTitle() {
		return TextFormat.percent(-0.2f)
				+ " damage.\n" + super.getTitle();
	}

	@Override
	public String getFlavorText() {
		return "A Nice Trip";
	}
}
