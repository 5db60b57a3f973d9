package app.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.chat.BackToExitHint;
import app.screens.CreditsScreen;
import app.screens.MainMenuScreen;
import app.ui.Group;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.math.Vector2;
import com.valdarix.scenegraph.ui.Button;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import screens.Screen;

/**
 * Starts the game as the desktop launcher does (a window on LWJGL3; under Xvfb where there is no
 * display), then drives it through the input processor the game installs.
 */
public class DesktopLauncherTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearStorageRoot() {
        System.clearProperty("storageRoot");
    }

    private static <T> T onRenderThread(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        Gdx.app.postRunnable(task);
        return task.get(30, TimeUnit.SECONDS);
    }

    private static <T extends Screen> T awaitScreen(Class<T> type) throws Exception {
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            if (Gdx.app instanceof Lwjgl3Application) {
                Screen current = onRenderThread(() -> GameState.renderer.current());
                if (type.isInstance(current)) return type.cast(current);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " within 60 s");
    }

    /** The labelled buttons of the screen, once they are built and have stopped moving. */
    private static Map<String, Button> buttons(Screen screen) throws Exception {
        Map<String, Button> found = new TreeMap<>();
        String last = "";
        for (int stable = 0; stable < 10; Thread.sleep(100)) {
            String now = onRenderThread(() -> {
                found.clear();
                screen.visitAll(Button.class, b -> {
                    if (b.getText() != null && b.isVisibleCombined()) found.put(b.getText(), b);
                });
                StringBuilder where = new StringBuilder();
                found.forEach((text, b) -> where.append(text).append(center(b)));
                return where.toString();
            });
            stable = !found.isEmpty() && now.equals(last) ? stable + 1 : 0;
            last = now;
        }
        return found;
    }

    private static Vector2 center(Group node) {
        Vector2 p = node.localToGlobal(node.getWidth() * 0.5f, node.getHeight() * 0.5f);
        // Logical units to window pixels.
        return p.set(p.x * Gdx.graphics.getWidth() / GameState.game.getScaledWidth(),
                p.y * Gdx.graphics.getHeight() / GameState.game.getScaledHeight());
    }

    private static void click(Group node) throws Exception {
        onRenderThread(() -> {
            Vector2 p = center(node);
            Gdx.input.getInputProcessor().touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
            Gdx.input.getInputProcessor().touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
            return null;
        });
    }

    private static void pressBackspace() throws Exception {
        onRenderThread(() -> Gdx.input.getInputProcessor().keyDown(Input.Keys.BACKSPACE));
    }

    @Test
    public void startsToTheMainMenuWhereCreditsOpenAndBackReturnsThenExits() throws Exception {
        // A fresh profile: the game keeps its files under the storage root.
        System.setProperty("storageRoot", folder.getRoot().getAbsolutePath() + "/");
        Thread game = new Thread(() -> DesktopLauncher.main(new String[0]), "game");
        game.setDaemon(true);
        game.start();

        MainMenuScreen menu = awaitScreen(MainMenuScreen.class);
        Map<String, Button> buttons = buttons(menu);
        assertTrue(buttons.keySet().toString(),
                buttons.keySet().containsAll(List.of("Resume game", "New game", "Credits", "My Wizard")));

        click(buttons.get("Credits"));
        awaitScreen(CreditsScreen.class);
        pressBackspace();
        assertSame(menu, awaitScreen(MainMenuScreen.class));

        // On the main menu, back (here the mouse's back button) shows the exit hint; back again
        // while it shows closes the game.
        onRenderThread(() -> Gdx.input.getInputProcessor().touchDown(0, 0, 0, Input.Buttons.BACK));
        BackToExitHint hint = null;
        for (long end = System.currentTimeMillis() + 10_000; hint == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            hint = onRenderThread(() -> {
                BackToExitHint[] shown = new BackToExitHint[1];
                menu.visitAll(BackToExitHint.class, h -> {
                    if (h.isVisibleCombined() && h.getAlpha() == 1) shown[0] = h;
                });
                return shown[0];
            });
        }
        assertNotNull("the exit hint shows", hint);
        assertSame(menu, onRenderThread(() -> GameState.renderer.current()));
        pressBackspace();
        game.join(30_000);
        assertFalse("the game has closed", game.isAlive());
    }
}
