/*
 * Ability for adventurers that always casts itself. Its text names the Excalibur item by its
 * formatted name, and its icon is the sprite of Excalibur's leader.
 */
package app.content;

import app.text.TextFormat;

import app.items.AchievementId;
import game.ability.Ability;

public strictfp class TrueKingTrait extends Ability<Adventurer> {

	@Override
	public String getFlavorText() {
		return "True King";
	}

	@Override
	public String getDescription() {
		return "When King Arthur wields " + TextFormat.name(AchievementId.Excalibur) + ", the swords bonuses are doubled.";
	}

	@Override
	public boolean isAutoCast() {
		return true;
	}

	@Override
	public String getIconName() {
		return AchievementId.Excalibur.getLeader().getSpriteName();
	}

}
