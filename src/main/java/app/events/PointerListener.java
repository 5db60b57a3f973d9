/*
 * Callback told which adventurer issued a pointer event.
 */
package app.events;

import app.content.Adventurer;

public interface PointerListener
{
    void onPointer(final Adventurer originator);
}
