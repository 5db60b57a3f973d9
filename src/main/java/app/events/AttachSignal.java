/*
 * Calls attach listeners in this list immediately. If the deferred list has entries, it then posts
 * one task that gives the same ability to those listeners.
 */
package app.events;

import game.ability.ChargedAbility;

public class AttachSignal extends BaseSignal<AttachListener>
{
    public strictfp void fire (ChargedAbility src)
    {
        for (final AttachListener listener : this) listener.onAttach(src);

        if (hasListeners()) postToQueue(x -> invoke(src, x));
    }

    private static strictfp void invoke (ChargedAbility src, final AttachListener x) { x.onAttach(src); }
}
