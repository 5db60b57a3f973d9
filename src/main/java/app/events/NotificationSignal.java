package app.events;

import app.model.Actor;

/**
 * A message about an actor; inline listeners now, deferred ones via the host queue.
 */
public strictfp class NotificationSignal extends BaseSignal<NotificationListener>
{
    public void fire (Actor player, String text, int colorIndex) { forEachListener(y -> y.onNotification(player, text, colorIndex)); }
}
