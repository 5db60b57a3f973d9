/*
 * Callback told which combatant is being hidden.
 */
package app.events;

import game.unit.Combatant;

public interface HideListener
{
    void onHide(final Combatant originator);
}
