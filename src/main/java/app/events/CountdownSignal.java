package app.events;

/**
 * Seconds left before the game starts; inline listeners now, deferred ones via the host queue.
 */
public strictfp class CountdownSignal extends BaseSignal<CountdownListener>
{
    public void fire (int seconds) { forEachListener(y -> y.onCountdown(seconds)); }
}
