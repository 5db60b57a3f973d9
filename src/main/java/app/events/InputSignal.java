/*
 * Passes the adventurer and keys to input listeners, synchronously first. It then reaches the
 * deferred listeners through one task on the host queue.
 */
package app.events;

import app.content.Adventurer;
import hero.Hero;

public class InputSignal extends BaseSignal<InputListener>
{
    public strictfp void fire (Adventurer src, Hero keys)
    {
        for (final InputListener listener : this) listener.onInput(src, keys);

        if (hasListeners()) postToQueue(x -> invoke(src, keys, x));
    }

    private static strictfp void invoke (Adventurer src, Hero keys, final InputListener x) { x.onInput(src, keys); }
}
