package achievements;

import java.io.File;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;

import app.config.ValdarixGame;

/**
 * Starts the game as the launcher does, on libGDX's headless backend, with every file it keeps
 * (log, profile, saves, submitted games) in the given folder.
 */
public class LadderGame {
    private final HeadlessApplication app;

    public LadderGame(File folder) {
        app = new HeadlessApplication(new ApplicationAdapter() {});
        String root = folder.getAbsolutePath() + "/";
        System.setProperty("storageRoot", root);
        Files files = Gdx.files;
        Gdx.files = (Files) java.lang.reflect.Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[] {Files.class},
                (proxy, method, args) -> method.getName().equals("local") ? files.absolute(root + args[0]) : method.invoke(files, args));
        new ValdarixGame().create();
    }

    public void stop() {
        System.clearProperty("storageRoot");
        app.exit();
    }
}
