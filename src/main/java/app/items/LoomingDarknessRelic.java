package app.items;

import app.content.Adventurer;
import game.ability.Ability;

/**
 * An auto-cast ability that supplies only text. It overrides no owner hooks, so adding or removing
 * it changes no stats in this class.
 */
public strictfp class LoomingDarknessRelic extends Ability<Adventurer> {

	@Override
	public String getFlavorText() {
		return "Looming Darkness";
	}

	@Override
	public boolean isAutoCast() {
		return true;
	}

	@Override
	public String getDescription() {
		return "If Lucifer loses Lightbringer, he turns into a fallen angel - and Lightbringer is destroyed.";
	}
}
