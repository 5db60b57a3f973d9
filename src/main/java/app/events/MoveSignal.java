/*
 * Runs onMove on the immediate listeners, then queues it for the deferred ones.
 */
package app.events;

public strictfp class MoveSignal extends BaseSignal<MoveListener>
{
    public void fire() { forEachListener(MoveListener::onMove); }
}
