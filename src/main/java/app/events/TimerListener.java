package app.events;

/**
 * Called by TimerSignal, inline or deferred.
 */
public interface TimerListener
{
    void onTimer(final int seconds);
}
