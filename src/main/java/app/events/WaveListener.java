package app.events;

/**
 * Called by WaveSignal, inline or deferred.
 */
public interface WaveListener
{
    void onNextWave(final int seconds);
}
