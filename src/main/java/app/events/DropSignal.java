/*
 * Reports a wizard and a quest to drop listeners. The immediate list is called first. Then, only
 * when the deferred list has entries, one queued task delivers the same pair to it.
 */
package app.events;

import achievement.Quest;
import wizard.Wizard;

public class DropSignal extends BaseSignal<DropListener>
{
    public strictfp void fire (Wizard recipient, Quest quest)
    {
        for (final DropListener listener : this) listener.onDrop(recipient, quest);

        if (hasListeners()) postToQueue(x -> invoke(recipient, quest, x));
    }

    private static strictfp void invoke (Wizard recipient, Quest quest, final DropListener x) { x.onDrop(recipient, quest); }
}
