package app.config;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import org.lwjgl.system.Configuration;

/**
 * Starts the game in a 640 by 960 desktop window.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        // The log screen copies up to 100,000 characters of the log, which GLFW's clipboard call
        // encodes on LWJGL's stack (64 KB by default).
        Configuration.STACK_SIZE.set(1024);
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Valdarix TD");
        config.setWindowedMode(640, 960);
        new Lwjgl3Application(new ValdarixGame(), config);
    }
}
