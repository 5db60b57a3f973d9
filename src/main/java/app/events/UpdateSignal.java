/*
 * Runs onUpdate on the immediate listeners, then queues it for the deferred ones.
 */
package app.events;

public strictfp class UpdateSignal extends BaseSignal<UpdateListener>
{
    public void fire() { forEachListener(UpdateListener::onUpdate); }
}
