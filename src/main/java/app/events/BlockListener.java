/*
 * Callback receiving a unit holder, an index and a full flag.
 */
package app.events;

import game.UnitHolder;

public interface BlockListener
{
    void onBlock(final UnitHolder subject, final int index, final boolean full);
}
