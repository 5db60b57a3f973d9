package app.events;

/**
 * A sound to play; inline listeners now, deferred ones via the host queue.
 */
public strictfp class SoundSignal extends BaseSignal<SoundListener>
{
    public void fire (String sound, String category, float volume) { forEachListener(y -> y.playSound(sound, category, volume)); }
}
