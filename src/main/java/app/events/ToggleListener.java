/*
 * Callback receiving a unit holder and a passive flag.
 */
package app.events;

import game.UnitHolder;

public interface ToggleListener
{
    void onToggle(final UnitHolder source, final boolean passive);
}
