/*
 * Passes a charged ability to load listeners immediately. It then posts one queued task for the
 * deferred list, but only when that list has entries.
 */
package app.events;

import game.ability.ChargedAbility;

public class LoadSignal extends BaseSignal<LoadListener>
{
    public strictfp void fire (ChargedAbility sender)
    {
        for (final LoadListener listener : this) listener.onLoad(sender);

        if (hasListeners()) postToQueue(x -> invoke(sender, x));
    }

    private static strictfp void invoke (ChargedAbility sender, final LoadListener x) { x.onLoad(sender); }
}
