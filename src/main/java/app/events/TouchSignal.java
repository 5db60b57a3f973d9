/*
 * Calls each touch listener synchronously with the originating adventurer. Nothing is queued.
 */
package app.events;

import app.content.Adventurer;

import v4.ListenerList;

public strictfp class TouchSignal extends ListenerList<TouchListener>
{
    public void fire (Adventurer originator) { for (final TouchListener listener : this) listener.onTouch(originator); }
}
