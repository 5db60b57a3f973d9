/*
 * Passes an ability to save listeners immediately. It then posts one queued task for the deferred
 * list, but only when that list has entries.
 */
package app.events;

import game.ability.Ability;

public class SaveSignal extends BaseSignal<SaveListener>
{
    public strictfp void fire (Ability sender)
    {
        for (final SaveListener listener : this) listener.onSave(sender);

        if (hasListeners()) postToQueue(x -> invoke(sender, x));
    }

    private static strictfp void invoke (Ability sender, final SaveListener x) { x.onSave(sender); }
}
