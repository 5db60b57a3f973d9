package app.events;

/**
 * Called by SoundSignal, inline or deferred.
 */
public interface SoundListener
{
    void playSound(final String sound, final String category, final float volume);
}
