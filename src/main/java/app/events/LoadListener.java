/*
 * Callback receiving the charged ability that sent a load event.
 */
package app.events;

import game.ability.ChargedAbility;

public interface LoadListener
{
    void onLoad(final ChargedAbility sender);
}
