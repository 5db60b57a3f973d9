/*
 * Delivers an integer progress value to listeners, first immediately and then through the deferred
 * queue.
 */
package app.events;

public class ProgressSignal extends BaseSignal<ProgressListener>
{
    private static strictfp void invoke (int x, final ProgressListener y) { y.onProgress(x); }

    public strictfp void fire (int x) { forEachListener(y -> invoke(x, y)); }
}
