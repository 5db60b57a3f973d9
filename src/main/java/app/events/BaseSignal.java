/*
 * Base for signals with two sets of listeners. Listeners held in the list itself run synchronously
 * inside fire. Listeners in the listeners field are reached only through one task posted to the
 * game host. Subclasses call forEachListener, or iterate themselves and then call postToQueue, so
 * the immediate set always runs first.
 */
package app.events;

import game.GameContext;
import util.Handler;
import v4.ListenerList;

public class BaseSignal<Listener> extends ListenerList<Listener>
{
    // Listeners that are notified later through the host's queue instead of immediately.
    public final ListenerList<Listener> listeners = new ListenerList<>();

    /**
     * Reads the deferred list when the queued task runs, not when it was posted. Entries added in
     * between are therefore included.
     */
    private strictfp void dispatchAll (final Handler<Listener> y) { for (var z : listeners) y.accept(z); }

    protected final strictfp void forEachListener (final Handler<Listener> y)
    {
        for (var z : this) y.accept(z);

        // Posts nothing when the deferred list is empty, so no empty task is queued.
        if (hasListeners()) postToQueue(y);
    }

    protected final strictfp void postToQueue (final Handler<Listener> y) { GameContext.get().host.post(() -> dispatchAll(y)); }

    public final strictfp boolean hasListeners() { return listeners.size() > 0; }
}
