package app.events;

/**
 * Called by CountdownSignal, inline or deferred.
 */
public interface CountdownListener
{
    void onCountdown(final int seconds);
}
