/*
 * Auto-cast ability that applies one bonus to four owner stats while attached: score multiplier,
 * bonus damage, bonus chance and dodge multiplier. The bonus is 0.1 from rules version 21 on and
 * 0.05 before that.
 */
package app.items;

import app.text.TextFormat;

import app.content.Adventurer;
import game.GameContext;
import game.ability.Ability;

public class HeroKit extends Ability<Adventurer> {

	private final float bonus;

	public HeroKit() {

		// The version is read once here and kept in a final field, so removal subtracts the same
		// amount that was added even if the version changes later.
		if (GameContext.get().version >= 21) {
			bonus = 0.1f;
		} else {
			bonus = 0.05f;
		}
	}

	@Override
	public String getTitle() {
		return TextFormat.percent(bonus)
				+ " experience.\n" + TextFormat.percent(bonus) + " damage.\n"
				+ TextFormat.percent(bonus) + " crit chance.\n" + TextFormat.percent(bonus)
				+ " luck.";
	}

	@Override
	protected void onRemove(Adventurer owner) {
		owner.addDodgeMultiplier(-bonus);
		owner.addBonusChance(-bonus);
		owner.addBonusDamage(-bonus);
		owner.addScoreMultiplier(-bonus);

		super.onRemove(owner);
	}

	@Override
	protected void setOwner(Adventurer owner) {
		super.setOwner(owner);
		owner.addScoreMultiplier(bonus);
		owner.addBonusDamage(bonus);
		owner.addBonusChance(bonus);
		owner.addDodgeMultiplier(bonus);
	}

	@Override
	public String getFlavorText() {
		return "Hero Kit";
	}

	@Override
	public boolean isAutoCast() {
		return true;
	}

}
