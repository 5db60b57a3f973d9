/*
 * A perk that passes its value and a fixed 12.0 to PerkBase. It shows a per-level damage title
 * only from game version 25 on, and its owner hooks simply call PerkBase.
 */
package app.content;

import app.text.TextFormat;

import game.GameContext;

public class LevelDamage extends PerkBase {

	@Override
	public strictfp String getTitle() {
		if (GameContext.get().version >= 25) {
			return TextFormat.percent(0.01F) + " damage per level.";
		}
		// Before version 25 the title is null, so callers must accept a missing title.
		return null;
	}

	public LevelDamage(float value) {
		super(value, 12.0F);
	}

	@Override
	protected strictfp void setOwner(Adventurer adv) {
		super.setOwner(adv);
	}

	@Override
	protected strictfp void onRemove(Adventurer adv) {
		super.onRemove(adv);
	}

}
