/*
 * Runs onPause on the immediate listeners, then queues it for the deferred ones.
 */
package app.events;

public strictfp class PauseSignal extends BaseSignal<PauseListener>
{
    public void fire() { forEachListener(PauseListener::onPause); }
}
