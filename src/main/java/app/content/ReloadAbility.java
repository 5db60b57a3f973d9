package app.content;

import game.ability.Ability;

/**
 * Makes the caster's spell ready at once.
 */
public strictfp class ReloadAbility extends Ability<Adventurer> {
	public void reload() {
		getOwner().setCooldown(0.0);
	}
}
