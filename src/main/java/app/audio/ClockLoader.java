/*
 * Loads a sound in two steps: loadAsync creates the Sound and parks it in a field, then loadSync
 * wraps it in an anonymous Clock and clears the field. Because one field is shared, each loadAsync
 * must be followed by its own loadSync before another file starts loading with this loader. The
 * returned Clock holds the Sound from then on and releases it in destroy.
 */
package app.audio;

import app.core.Clock;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

/**
 * Loads a sound file as a Clock: getTime plays it and returns the playing instance's id, setSpeed
 * sets that instance's volume, schedule its looping, and reset stops every instance.
 */
public class ClockLoader extends AsynchronousAssetLoader<Clock, ClockLoader.Parameters> {
    /**
     * Hand-off slot between the two load steps; it is null outside a load.
     */
    private Sound sound;

    public ClockLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, Parameters parameter) {
        sound = Gdx.audio.newSound(file);
    }

    @Override
    public Clock loadSync(AssetManager manager, String fileName, FileHandle file, Parameters parameter) {
        // The final local lets the Clock keep this Sound after the field is cleared for the next
        // asset.
        final Sound loaded = sound;
        sound = null;
        return new Clock() {
            @Override
            public void reset() {
                loaded.stop();
            }

            @Override
            public long getTime() {
                return loaded.play();
            }

            @Override
            public void setSpeed(long time, float speed) {
                loaded.setVolume(time, speed);
            }

            @Override
            public void schedule(long delay, boolean loop) {
                loaded.setLooping(delay, loop);
            }

            @Override
            public void destroy() {
                loaded.dispose();
            }
        };
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, Parameters parameter) {
        // The loader declares no dependencies, so the manager loads this file on its own.
        return null;
    }

    public static class Parameters extends AssetLoaderParameters<Clock> {
    }
}
