package app.events;

import app.content.Adventurer;

/**
 * Called by GainSignal with a tower's experience before and after a gain.
 */
public interface GainListener
{
    void onGain(final Adventurer tower, final float before, final float after);
}
