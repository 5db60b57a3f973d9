package platform;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Clipboard;

/**
 * The running application, answering from libGDX's Gdx.app at call time.
 */
public class App {
    /**
     * The kinds of application libGDX runs on, under the same names as its ApplicationType.
     */
    public enum Type {
        Android, Desktop, HeadlessDesktop, Applet, WebGL, iOS
    }

    private final Logger logger = new Logger() {
        @Override
        public void info(String tag, String message) {
            Gdx.app.log(tag, message);
        }

        @Override
        public void i(String tag, String message, Throwable t) {
            Gdx.app.log(tag, message, t);
        }

        @Override
        public void warn(String tag, String message, Throwable t) {
            Gdx.app.log(tag, message, t);
        }

        @Override
        public void error(String tag, String message, Throwable t) {
            Gdx.app.error(tag, message, t);
        }

        @Override
        public void report(String tag, String message, Throwable t) {
            Gdx.app.error(tag, message, t);
        }
    };

    /**
     * The platform's own log, used when no log file can be written.
     */
    public Logger getLogger() {
        return logger;
    }

    public Type getType() {
        return Type.valueOf(Gdx.app.getType().name());
    }

    public Clipboard getClipboard() {
        return Gdx.app.getClipboard();
    }

    public void exit() {
        Gdx.app.exit();
    }
}
