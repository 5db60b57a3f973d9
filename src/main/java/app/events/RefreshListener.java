/*
 * Callback told which combatant needs refreshing.
 */
package app.events;

import game.unit.Combatant;

public interface RefreshListener
{
    void onRefresh(final Combatant src);
}
