/*
 * Callback receiving the new width and height as floats.
 */
package app.events;

public interface ResizeListener
{
    void onResize(final float width, final float height);
}
