/*
 * Callback receiving an output object and its recipient combatant.
 */
package app.events;

import game.unit.Combatant;

public interface OutputListener
{
    void onOutput(final Object output, final Combatant recipient);
}
