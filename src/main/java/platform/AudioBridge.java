package platform;

import app.core.GameScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;

/**
 * Audio through libGDX: music tracks streamed from files, and the queue that runs work on the
 * render thread.
 */
public final class AudioBridge {
    public static final Sounds sounds = new Sounds();
    public static final Effects effects = new Effects();
    public static final Dispatcher dispatcher = new Dispatcher();

    private AudioBridge() {
    }

    public static final class Sounds {
        /**
         * The file of a bundled sound or track, by its asset path.
         */
        public FileHandle lookup(String name) {
            return Gdx.files.internal(name);
        }
    }

    public static final class Effects {
        /**
         * A stopped track streaming from the file.
         */
        public GameScreen instantiate(FileHandle file) {
            return new Track(Gdx.audio.newMusic(file));
        }
    }

    public static final class Dispatcher {
        /**
         * Runs the task on the render thread before the next frame.
         */
        public void post(Runnable task) {
            Gdx.app.postRunnable(task);
        }
    }

    /**
     * A music track: hide plays it, show stops it, setPaused sets looping and setZoom the volume.
     */
    private static final class Track implements GameScreen {
        private final Music music;

        Track(Music music) {
            this.music = music;
        }

        @Override
        public void destroy() {
            music.dispose();
        }

        @Override
        public void show() {
            music.stop();
        }

        @Override
        public void hide() {
            music.play();
        }

        @Override
        public void setPaused(boolean paused) {
            music.setLooping(paused);
        }

        @Override
        public void setZoom(float zoom) {
            music.setVolume(zoom);
        }
    }
}
