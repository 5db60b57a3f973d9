/*
 * Callback receiving an actor with integer dividend and divisor values.
 */
package app.events;

import app.model.Actor;

public interface MeasureListener
{
    void onMeasure(final Actor src, final int dividend, final int divisor);
}
