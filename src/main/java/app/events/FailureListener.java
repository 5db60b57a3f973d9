/*
 * Callback receiving the throwable attached to a failure.
 */
package app.events;

public interface FailureListener
{
    void onFailure(final Throwable error);
}
