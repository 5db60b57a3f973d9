package app.events;

/**
 * Seconds left before the next wave; inline listeners now, deferred ones via the host queue.
 */
public strictfp class WaveSignal extends BaseSignal<WaveListener>
{
    public void fire (int seconds) { forEachListener(y -> y.onNextWave(seconds)); }
}
