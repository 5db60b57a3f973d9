/*
 * Calls each pointer listener synchronously with the originating adventurer. Nothing is queued.
 */
package app.events;

import app.content.Adventurer;

import v4.ListenerList;

public strictfp class PointerSignal extends ListenerList<PointerListener>
{
    public void fire (Adventurer originator) { for (final PointerListener listener : this) listener.onPointer(originator); }
}
