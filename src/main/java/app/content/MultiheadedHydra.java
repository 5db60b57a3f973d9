/*
 * Auto-cast ability for an Adventurer that defines only its name, description and icon, with no
 * behavior of its own.
 */
package app.content;

import game.ability.Ability;

public strictfp class MultiheadedHydra extends Ability<Adventurer> {
	@Override
	public String getFlavorText() {
		return "Multiheaded";
	}

	@Override
	public boolean isAutoCast() {
		return true;
	}

	@Override
	public String getDescription() {
		return "Hydra has 3 heads and can make 3 attacks at a time.";
	}

	@Override
	public String getIconName() {
		return "hydra_heads";
	}
}
