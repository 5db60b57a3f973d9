/*
 * Auto-cast ability that, while attached, raises the owner's score multiplier by 0.3 and lowers
 * bonus damage by 0.15; onRemove applies the exact opposites before the parent's removal.
 */
package app.items;

import app.text.TextFormat;

import app.content.Adventurer;
import game.ability.Ability;

public class ExperienceTrade extends Ability<Adventurer> {

	@Override
	protected void onRemove(Adventurer owner) {
		owner.addScoreMultiplier(-0.3f);
		owner.addBonusDamage(0.15f);

		super.onRemove(owner);
	}

	@Override
	protected void setOwner(Adventurer owner) {
		super.setOwner(owner);
		owner.addScoreMultiplier(0.3f);
		owner.addBonusDamage(-0.15f);
	}

	@Override
	public String getTitle() {
		return TextFormat.percent(0.3f)
				+ " experience\n" + TextFormat.percent(-0.15f) + " damage";
	}

	@Override
	public boolean isAutoCast() {
		return true;
	}

}
