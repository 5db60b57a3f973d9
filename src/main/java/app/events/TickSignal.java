/*
 * Runs onTick on the immediate listeners, then queues it for the deferred ones.
 */
package app.events;

public strictfp class TickSignal extends BaseSignal<TickListener>
{
    public void fire() { forEachListener(TickListener::onTick); }
}
