/*
 * Callback receiving an actor with double x and y values.
 */
package app.events;

import app.model.Actor;

public interface ZoomListener
{
    void onZoom(final Actor originator, double x, double y);
}
