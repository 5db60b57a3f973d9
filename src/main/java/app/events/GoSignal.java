/*
 * Runs onGo on the immediate listeners, then queues it for the deferred ones.
 */
package app.events;

public strictfp class GoSignal extends BaseSignal<GoListener>
{
    public void fire() { forEachListener(GoListener::onGo); }
}
