package game.ability;

import app.model.Actor;

/**
 * An effect that makes its item count as equipment; ItemStash lists such items apart.
 */
public abstract class Equippable<U extends Actor> extends Ability<U> {
}
