/*
 * Keeps at most one looping sound handle alive, and remembers the requested sound name separately
 * so the handle can be recreated when the volume goes from zero back to audible. play swaps the
 * handle only when the name changes. setVolume rescales the handle, and creates or releases it
 * when audibility flips. stop forgets the name as well as releasing the handle.
 */
package app.audio;

import app.core.GameScreen;
import platform.AudioBridge;

public class LoopSound {
    private String soundName;
    private float volume;
    private GameScreen handle;

    public void play(String sound) {
        if (isAudible()) {
            // The same sound is already live, so the existing handle is kept rather than
            // restarted.
            if (sound.equals(soundName) && handle != null) return;
            stop();
            handle = AudioBridge.effects.instantiate(AudioBridge.sounds.lookup(sound));
            handle.setPaused(true);
            applyVolume();
            handle.hide();
            soundName = sound;
        } else {
            soundName = sound;
        }
    }

    public void setVolume(int percent) {
        boolean wasEnabled = isAudible();
        // Converts percent to a fraction, so 50 gives 0.5 and 0 makes the sound inaudible.
        volume = percent * 0.01f;
        applyVolume();
        boolean isEnabled = isAudible();

        if (wasEnabled != isEnabled) {
            if (isEnabled) {
                if (soundName != null) {
                    play(soundName);
                }
            } else {
                release();
            }
        }
    }

    private void applyVolume() {
        if (handle != null) {
            handle.setZoom(volume * 0.4f);
        }
    }

    public void stop() {
        soundName = null;
        release();
    }

    private void release() {
        if (handle != null) {
            handle.show();
            handle.destroy();
            handle = null;
        }
    }

    public boolean isAudible() {
        return volume > 0;
    }
}
