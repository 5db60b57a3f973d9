/*
 * Broadcasts a tower's experience before and after a gain to each GainListener through
 * forEachListener, with invoke making the single listener call.
 */
package app.events;

import app.content.Adventurer;

public class GainSignal extends BaseSignal<GainListener>
{
    private static strictfp void invoke (Adventurer tower, float before, float after, final GainListener y) { y.onGain(tower, before, after); }

    /**
     * A tower's experience before and after a gain.
     */
    public strictfp void fire (Adventurer tower, float before, float after) { forEachListener(y -> invoke(tower, before, after, y)); }
}
