/*
 * Calls each prepare listener synchronously with the originating actor. There is no deferred
 * stage.
 */
package app.events;

import app.model.Actor;

import v4.ListenerList;

public strictfp class PrepareSignal extends ListenerList<PrepareListener>
{
    public void fire (Actor originator) { for (final PrepareListener listener : this) listener.onPrepare(originator); }
}
