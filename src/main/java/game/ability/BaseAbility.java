/*
 * Declares no members of its own and inherits all of its behaviour from Ability for any Actor
 * owner type.
 */
package game.ability;

import app.model.Actor;

public strictfp class BaseAbility<U extends Actor> extends Ability<U> {

}
