/*
 * Delivers an integer to batch listeners, first immediately and then through the deferred queue.
 */
package app.events;

public class BatchSignal extends BaseSignal<BatchListener>
{
    private static strictfp void invoke (int x, final BatchListener y) { y.onBatch(x); }

    public strictfp void fire (int x) { forEachListener(y -> invoke(x, y)); }
}
