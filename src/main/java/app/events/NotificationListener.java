package app.events;

import app.model.Actor;

/**
 * Called by NotificationSignal, inline or deferred.
 */
public interface NotificationListener
{
    void onNotification(final Actor player, final String text, final int colorIndex);
}
