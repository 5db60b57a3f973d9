/*
 * Set effect over the HeroicCape and HeroicMask ids that grants the owner experience while exactly
 * two set items are counted. The amount is 0.4 from rules version 21 on and 0.2 before that.
 */
package app.items;

import app.text.TextFormat;

import game.GameContext;
import java.util.EnumSet;
import java.util.Set;

public strictfp class HeroicRush extends SetCountEffect {

	private final float setBonus;

	public HeroicRush() {
		super(EnumSet.of(AchievementId.HeroicCape, AchievementId.HeroicMask));

		if (GameContext.get().version >= 21) {
			setBonus = 0.4f;
		} else {
			setBonus = 0.2f;
		}
	}

	@Override
	protected void onCountChanged(Set<AchievementId> types, int oldCount,
			int newCount) {
		// Both checks run on every call: a change from 1 to 2 adds the bonus, a change from 2 to 1
		// removes it, and a call with 2 and 2 would add it and then remove it.
		if (newCount == 2) {
			getOwner()
					.addExperience(setBonus);
		}
		if (oldCount == 2) {
			getOwner()
					.addExperience(-setBonus);
		}
	}

	@Override
	public String getFlavorText() {
		return "Heroic Rush";
	}

	@Override
	public String getDescription() {
		return TextFormat.percent(setBonus)
				+ " attack speed. (2 set items)";
	}

}
