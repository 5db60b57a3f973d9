/*
 * Tells hover listeners about an ability immediately. It then queues one task for the deferred
 * list, but only if that list has entries.
 */
package app.events;

import game.ability.Ability;

public class HoverSignal extends BaseSignal<HoverListener>
{
    public strictfp void fire (Ability src)
    {
        for (final HoverListener listener : this) listener.onHover(src);

        if (hasListeners()) postToQueue(x -> invoke(src, x));
    }

    private static strictfp void invoke (Ability src, final HoverListener x) { x.onHover(src); }
}
