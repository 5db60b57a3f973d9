/*
 * Callback receiving the ability that sent a save event.
 */
package app.events;

import game.ability.Ability;

public interface SaveListener
{
    void onSave(final Ability sender);
}
