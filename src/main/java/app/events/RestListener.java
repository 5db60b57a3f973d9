package app.events;

import app.content.Adventurer;

/**
 * Called by RestSignal, inline or later on the host queue, when a tower's equipment changed.
 */
public interface RestListener
{
    void onTowerChanged(final Adventurer tower);
}
