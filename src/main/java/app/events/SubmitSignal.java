/*
 * Passes the submitting actor to submit listeners immediately. It then posts one queued task for
 * the deferred list, but only if that list has entries.
 */
package app.events;

import app.model.Actor;

public class SubmitSignal extends BaseSignal<SubmitListener>
{
    public strictfp void fire (Actor sender)
    {
        for (final SubmitListener listener : this) listener.onSubmit(sender);

        if (hasListeners()) postToQueue(x -> invoke(sender, x));
    }

    private static strictfp void invoke (Actor sender, final SubmitListener x) { x.onSubmit(sender); }
}
