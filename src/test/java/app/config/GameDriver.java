package app.config;

import app.ui.Group;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.math.Vector2;
import com.valdarix.ladder.entities.PlayerProfile;
import com.valdarix.scenegraph.ui.Button;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import screens.Screen;

/**
 * Drives the game that a test started with the desktop launcher: runs code on the render thread,
 * waits for screens and sends real input through the processor the game installs.
 */
public final class GameDriver {
    private static Thread running;

    private GameDriver() {
    }

    /** Starts the launcher on a daemon thread with the game's files under the given root. */
    public static Thread start(String storageRoot) throws Exception {
        // A game that a failed test left open is closed first.
        if (running != null && running.isAlive()) exit(running);
        System.setProperty("storageRoot", storageRoot);
        // awaitScreen waits for the new application, not one that has closed.
        Gdx.app = null;
        Thread game = new Thread(() -> DesktopLauncher.main(new String[0]), "game");
        game.setDaemon(true);
        game.start();
        return running = game;
    }

    /** A registered wizard past the tutorial, as WizardNameScreen leaves the profile; more is set before it is saved. */
    public static PlayerProfile registerWizard(Consumer<PlayerProfile> more) throws Exception {
        return onRenderThread(() -> {
            PlayerProfile p = GameState.scenes.getProfile();
            p.tutorialFinished = true;
            p.name = "Merlin";
            p.key = "local";
            more.accept(p);
            GameState.scenes.saveProfile(p);
            return p;
        });
    }

    public static <T> T onRenderThread(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        Gdx.app.postRunnable(task);
        return task.get(30, TimeUnit.SECONDS);
    }

    public static <T extends Screen> T awaitScreen(Class<T> type) throws Exception {
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            if (Gdx.app instanceof Lwjgl3Application) {
                Screen current = onRenderThread(() -> GameState.renderer.current());
                if (type.isInstance(current)) return type.cast(current);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " within 60 s");
    }

    /** The labelled buttons of the screen, once they are built and have stopped moving. */
    public static Map<String, Button> buttons(Screen screen) throws Exception {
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

    public static Vector2 center(Group node) {
        Vector2 p = node.localToGlobal(node.getWidth() * 0.5f, node.getHeight() * 0.5f);
        // Logical units to window pixels.
        return p.set(p.x * Gdx.graphics.getWidth() / GameState.game.getScaledWidth(),
                p.y * Gdx.graphics.getHeight() / GameState.game.getScaledHeight());
    }

    public static void click(Group node) throws Exception {
        onRenderThread(() -> {
            Vector2 p = center(node);
            Gdx.input.getInputProcessor().touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
            Gdx.input.getInputProcessor().touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
            return null;
        });
    }

    /** Holds a touch on the node for the given time (a long press), then releases it. */
    public static void press(Group node, long millis) throws Exception {
        Vector2 p = onRenderThread(() -> center(node));
        onRenderThread(() -> Gdx.input.getInputProcessor().touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT));
        Thread.sleep(millis);
        onRenderThread(() -> Gdx.input.getInputProcessor().touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT));
    }

    /** Drags from the node's centre by (dx, dy) logical units, in steps about a frame apart. */
    public static void drag(Group node, float dx, float dy) throws Exception {
        Vector2 from = onRenderThread(() -> center(node));
        float kx = Gdx.graphics.getWidth() / GameState.game.getScaledWidth();
        float ky = Gdx.graphics.getHeight() / GameState.game.getScaledHeight();
        onRenderThread(() -> Gdx.input.getInputProcessor().touchDown((int) from.x, (int) from.y, 0, Input.Buttons.LEFT));
        for (int step = 1; step <= 10; step++) {
            Thread.sleep(30);
            int x = (int) (from.x + dx * kx * step / 10), y = (int) (from.y + dy * ky * step / 10);
            onRenderThread(() -> Gdx.input.getInputProcessor().touchDragged(x, y, 0));
        }
        Thread.sleep(30);
        onRenderThread(() -> Gdx.input.getInputProcessor().touchUp((int) (from.x + dx * kx), (int) (from.y + dy * ky), 0, Input.Buttons.LEFT));
    }

    /** The visible nodes of a type under the root, front to back in tree order. */
    public static <T extends Group> List<T> nodes(Group root, Class<T> type) throws Exception {
        return onRenderThread(() -> {
            List<T> found = new ArrayList<>();
            root.visitAll(type, n -> {
                if (n.isVisibleCombined()) found.add(n);
            });
            return found;
        });
    }

    /** Waits until the condition, read on the render thread, holds. */
    public static void await(String what, int seconds, Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + seconds * 1000L; !onRenderThread(condition); Thread.sleep(100)) {
            if (System.currentTimeMillis() > end) throw new AssertionError(what + " within " + seconds + " s");
        }
    }

    /** Waits until the condition, read on the test thread, holds. */
    public static void await(String what, Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 60_000; !condition.call(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) throw new AssertionError(what + " within 60 s");
        }
    }

    /** Closes the game as its window's close button does and waits for the launcher to return. */
    public static void exit(Thread game) throws Exception {
        onRenderThread(() -> {
            Gdx.app.exit();
            return null;
        });
        game.join(30_000);
        if (game.isAlive()) throw new AssertionError("the game has not closed");
    }

    /** Touches down and up at a point in logical units. */
    public static void tap(float x, float y) throws Exception {
        drag(x, y, x, y, 0);
    }

    /** Presses at one point, moves to the other in the given number of frames and releases. */
    public static void drag(float x1, float y1, float x2, float y2, int moves) throws Exception {
        float sx = Gdx.graphics.getWidth() / GameState.game.getScaledWidth();
        float sy = Gdx.graphics.getHeight() / GameState.game.getScaledHeight();
        onRenderThread(() -> Gdx.input.getInputProcessor().touchDown((int) (x1 * sx), (int) (y1 * sy), 0, Input.Buttons.LEFT));
        for (int i = 1; i <= moves; i++) {
            float t = (float) i / moves;
            onRenderThread(() -> Gdx.input.getInputProcessor().touchDragged((int) ((x1 + (x2 - x1) * t) * sx), (int) ((y1 + (y2 - y1) * t) * sy), 0));
        }
        onRenderThread(() -> Gdx.input.getInputProcessor().touchUp((int) (x2 * sx), (int) (y2 * sy), 0, Input.Buttons.LEFT));
    }

    public static void pressBackspace() throws Exception {
        onRenderThread(() -> Gdx.input.getInputProcessor().keyDown(Input.Keys.BACKSPACE));
    }

}
