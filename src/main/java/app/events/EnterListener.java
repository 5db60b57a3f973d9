/*
 * Callback told which combatant entered, through its single originator argument.
 */
package app.events;

import game.unit.Combatant;

public interface EnterListener
{
    void onEnter(final Combatant originator);
}
