package app.content;

import game.ability.Ability;

/**
 * The Phoenix's life: its ring of fire burns while it is alive, that is while it stands on the
 * board.
 */
public strictfp class Phoenix extends Ability<Adventurer> {
	public boolean isAlive() {
		return !isUnowned();
	}

	@Override
	public String getFlavorText() {
		return "Rebirth";
	}

	@Override
	public boolean isAutoCast() {
		return true;
	}

	@Override
	public String getDescription() {
		return "Rises from its own ashes.";
	}
}
