/*
 * Runs onStart on the immediate listeners, then queues it for the deferred ones.
 */
package app.events;

public strictfp class StartSignal extends BaseSignal<StartListener>
{
    public void fire() { forEachListener(StartListener::onStart); }
}
