/*
 * Calls onDone on each registered listener synchronously, with no queued stage.
 */
package app.events;

import v4.ListenerList;

public strictfp class DoneSignal extends ListenerList<DoneListener>
{
    public void fire() { for (final DoneListener listener : this) listener.onDone(); }
}
