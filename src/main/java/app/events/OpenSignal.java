/*
 * Runs onOpen on the immediate listeners, then queues it for the deferred ones.
 */
package app.events;

public strictfp class OpenSignal extends BaseSignal<OpenListener>
{
    public void fire() { forEachListener(OpenListener::onOpen); }
}
