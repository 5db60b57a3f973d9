/*
 * Runs onReset on the immediate listeners, then queues it for the deferred ones.
 */
package app.events;

public strictfp class ResetSignal extends BaseSignal<ResetListener>
{
    public void fire() { forEachListener(ResetListener::onReset); }
}
