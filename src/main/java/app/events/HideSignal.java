/*
 * Tells hide listeners about a combatant immediately. It then queues one task for the deferred
 * list, but only if that list is non-empty.
 */
package app.events;

import game.unit.Combatant;

public class HideSignal extends BaseSignal<HideListener>
{
    public strictfp void fire (Combatant src)
    {
        for (final HideListener listener : this) listener.onHide(src);

        if (hasListeners()) postToQueue(x -> invoke(src, x));
    }

    private static strictfp void invoke (Combatant src, final HideListener x) { x.onHide(src); }
}
