/*
 * Plays one-shot and looping sounds, keyed by a sound name, so a new play on a key stops that
 * key's previous clip first. While paused, non-looping requests are held in a per-key queue that
 * keeps the loudest request, and resume replays that queue. Looping requests bypass the queue. The
 * clip is loaded asynchronously and playback is posted to the audio dispatcher.
 */
package app.audio;

import app.config.GameState;
import app.core.Clock;
import assets.AssetScope;
import platform.AudioBridge;

import java.util.HashMap;
import java.util.Map;

public class SoundManager {
    /**
     * Maps each key to its current clip; enqueue replaces an entry, and stopSound resets and
     * removes it.
     */
    private final Map<String, Clock> activeSounds = new HashMap<>();
    private final Map<String, QueuedSound> queuedSounds = new HashMap<>();
    private float volume;
    private boolean paused;

    private void playNow(float volume, Clock clock, boolean loop) {
        // Scales the request by the master volume, so 0.5 requested at 80% master gives 0.4.
        volume *= this.volume;
        long due = clock.getTime();

        // Only volumes in [0, 1) call setSpeed. Full or larger volume skips it.
        if (volume >= 0 && volume < 1) {
            clock.setSpeed(due, volume);
        }

        if (loop) {
            clock.schedule(due, true);
        }
    }

    private void stopSound(String soundName) {
        Clock sound = activeSounds.get(soundName);

        if (sound != null) {
            sound.reset();
            activeSounds.remove(soundName);
        }
    }

    public void enqueue(String sound, String soundName, float volume, boolean loop) {
        if (!isEnabled()) return;
        if (soundName == null) soundName = sound;

        // Looping sounds play even while paused, so only one-shots are deferred.
        if (paused && !loop) {
            QueuedSound queuedSound = queuedSounds.get(soundName);

            // Keeps one request per key and the louder one wins; an equal volume keeps the earlier
            // request.
            if (queuedSound == null || volume > queuedSound.volume) {
                queuedSound = new QueuedSound(sound, soundName, volume);
                queuedSounds.put(soundName, queuedSound);
            }
        } else {
            stopSound(soundName);
            Clock audio = GameState.assets.loadAsync(sound, Clock.class, AssetScope.Root);
            activeSounds.put(soundName, audio);
            // volume and loop are captured by the lambda, and playNow runs later on the dispatcher
            // rather than during this call.
            AudioBridge.dispatcher.post(() -> playNow(volume, audio, loop));
        }
    }

    public void playTagged(String tag, float volume, String... options) {
        String sound = GameState.random.randomElement(options);
        play(sound, tag, volume);
    }

    public void play(String sound) {
        play(sound, sound, 1f);
    }

    public void play(String sound, float volume) {
        play(sound, sound, volume);
    }

    public void play(String sound, String soundName, float volume) {
        enqueue(sound, soundName, volume, false);
    }

    public void play(String sound, boolean loop) {
        enqueue(sound, sound, 1f, loop);
    }

    public boolean isEnabled() {
        return volume > 0;
    }

    public void setVolume(int percent) {
        // Converts percent to a fraction, so 100 gives 1.0; at zero, enqueue, pause and resume
        // return without effect.
        volume = 0.01f * percent;
    }

    public void pause() {
        if (!isEnabled()) return;

        if (!paused) {
            // Each pause starts with an empty queue, so resume replays only requests made during
            // this pause.
            paused = true;

            if (!queuedSounds.isEmpty()) {
                queuedSounds.clear();
            }
        }
    }

    public void resume() {
        if (!isEnabled()) return;

        if (paused) {
            paused = false;

            if (!queuedSounds.isEmpty()) {
                for (QueuedSound sound : queuedSounds.values()) {
                    // paused is already false here, so play goes straight to playback instead of
                    // queuing again.
                    play(sound.name, sound.key, sound.volume);
                }

                queuedSounds.clear();
            }
        }
    }

    public void stop(String soundName) {
        stopSound(soundName);
    }
}
