/*
 * Passes width and height to resize listeners synchronously. It then queues one task for the
 * deferred listeners when any exist, reusing the floats captured at call time.
 */
package app.events;

public class ResizeSignal extends BaseSignal<ResizeListener>
{
    public strictfp void fire (float width, float height)
    {
        for (final ResizeListener listener : this) listener.onResize(width, height);

        if (hasListeners()) postToQueue(x -> invoke(width, height, x));
    }

    private static strictfp void invoke (float width, float height, final ResizeListener x) { x.onResize(width, height); }
}
