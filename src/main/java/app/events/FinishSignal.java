/*
 * Calls onFinish on each registered listener synchronously, with no queued stage.
 */
package app.events;

import v4.ListenerList;

public strictfp class FinishSignal extends ListenerList<FinishListener>
{
    public void fire() { for (final FinishListener listener : this) listener.onFinish(); }
}
