/*
 * Runs onExit on the immediate listeners, then queues it for the deferred ones.
 */
package app.events;

public strictfp class ExitSignal extends BaseSignal<ExitListener>
{
    public void fire() { forEachListener(ExitListener::onExit); }
}
