/*
 * Callback receiving the combatant that a use event concerns.
 */
package app.events;

import game.unit.Combatant;

public interface UseListener
{
    void onUse(final Combatant subject);
}
