package app.events;

import app.model.Actor;

/**
 * Told of a message for a player that stays on screen for the given seconds.
 */
public interface FloatingMessageListener
{
    void onFloatingMessage(final Actor player, final String text, final float duration);
}
