/*
 * Calls each focus listener synchronously with the adventurer. There is no queued stage.
 */
package app.events;

import app.content.Adventurer;

import v4.ListenerList;

public strictfp class FocusSignal extends ListenerList<FocusListener>
{
    public void fire (Adventurer originator) { for (final FocusListener listener : this) listener.onFocus(originator); }
}
