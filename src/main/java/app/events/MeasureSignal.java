/*
 * Sends the actor, dividend and divisor unchanged to measure listeners. No division happens here,
 * so a zero divisor reaches listeners as is. Immediate listeners run first, then one queued task
 * runs for the deferred list.
 */
package app.events;

import app.model.Actor;

public class MeasureSignal extends BaseSignal<MeasureListener>
{
    public strictfp void fire (Actor src, int dividend, int divisor)
    {
        for (final MeasureListener listener : this) listener.onMeasure(src, dividend, divisor);

        if (hasListeners()) postToQueue(x -> invoke(src, dividend, divisor, x));
    }

    private static strictfp void invoke (Actor src, int dividend, int divisor, final MeasureListener x) { x.onMeasure(src, dividend, divisor); }
}
