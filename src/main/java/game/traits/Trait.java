package game.traits;

import app.content.Adventurer;
import game.ability.Ability;

/**
 * A tower trait that depends on what the tower is; it is recomputed when that changes.
 */
public abstract strictfp class Trait extends Ability<Adventurer> {
	public abstract void refresh();
}
