package app.events;

/**
 * Seconds the current round has run; inline listeners now, deferred ones via the host queue.
 */
public strictfp class TimerSignal extends BaseSignal<TimerListener>
{
    public void fire (int seconds) { forEachListener(y -> y.onTimer(seconds)); }
}
