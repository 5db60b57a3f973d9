/*
 * Immutable record of a sound held back while paused: its asset name, its dedup key and the
 * requested volume.
 */
package app.audio;

public class QueuedSound {
    public final String name;
    public final String key;
    public final float volume;

    public QueuedSound(String name, String key, float volume) {
        this.name = name;
        this.key = key;
        this.volume = volume;
    }
}
