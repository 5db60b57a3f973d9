/*
 * Hands a throwable to the deferred listeners through a posted task, which is posted even when
 * that list is empty. The immediate list is not called.
 */
package app.events;

public class FailureSignal extends BaseSignal<FailureListener>
{
    private static strictfp void invoke (Throwable error, final FailureListener y) { y.onFailure(error); }

    public strictfp void fire (Throwable error) { postToQueue(y -> invoke(error, y)); }
}
