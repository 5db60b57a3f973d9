/*
 * Delivers the adventurer, damage, both items and the reflect flag to event listeners. It calls
 * them synchronously first, then through one task posted to the host.
 */
package app.events;

import app.content.Adventurer;
import app.items.BaseItem;

public class EventSignal extends BaseSignal<EventListener>
{
    public strictfp void fire (Adventurer src, int damage, BaseItem inc, BaseItem out, boolean reflect)
    {
        for (final EventListener listener : this) listener.onEvent(src, damage, inc, out, reflect);

        // The lambda captures all five arguments, so deferred listeners get this call's values
        // even if fire runs again before the task executes.
        if (hasListeners()) postToQueue(x -> invoke(src, damage, inc, out, reflect, x));
    }

    private static strictfp void invoke (Adventurer src, int damage, BaseItem inc, BaseItem out, boolean reflect, final EventListener x) { x.onEvent(src, damage, inc, out, reflect); }
}
