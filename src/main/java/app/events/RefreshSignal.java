/*
 * Tells refresh listeners about a combatant immediately. It then posts one queued task for the
 * deferred list, but only if that list has entries.
 */
package app.events;

import game.unit.Combatant;

public class RefreshSignal extends BaseSignal<RefreshListener>
{
    public strictfp void fire (Combatant src)
    {
        for (final RefreshListener listener : this) listener.onRefresh(src);

        if (hasListeners()) postToQueue(x -> invoke(src, x));
    }

    private static strictfp void invoke (Combatant src, final RefreshListener x) { x.onRefresh(src); }
}
