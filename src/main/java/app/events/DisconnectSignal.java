/*
 * Runs onDisconnect on the immediate listeners, then queues it for the deferred ones.
 */
package app.events;

public strictfp class DisconnectSignal extends BaseSignal<DisconnectListener>
{
    public void fire() { forEachListener(DisconnectListener::onDisconnect); }
}
