/*
 * Starts the game on libGDX's headless backend and checks that keys sent to its input processor
 * reach the focused element, but only when the next frame renders. Gdx.files and Gdx.input are
 * swapped for proxies that wrap the originals. Local file lookups are sent to a temporary folder,
 * and the processor the game installs is captured so the test can call it directly.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.valdarix.scenegraph.ui.InteractiveElement;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ValdarixGameInputTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds a dynamic proxy for one interface, so every call on it goes through handler.
     */
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
    }

    @Test
    public void keysReachTheFocusedElementThroughTheUiRootInTheNextFrame() throws Exception {
        // libGDX's headless backend, with local files (log, profile) in a temporary folder and the
        // input processor the game installs kept for the test.
        HeadlessApplication app = new HeadlessApplication(new ApplicationAdapter() {});
        Files files = Gdx.files;
        String localRoot = folder.getRoot().getAbsolutePath() + "/";
        // Only "local" is rerouted, to an absolute handle under the temporary folder. Every other
        // method is forwarded unchanged to the original Files.
        Gdx.files = proxy(Files.class, (p, method, args) -> method.getName().equals("local")
                ? files.absolute(localRoot + args[0]) : method.invoke(files, args));
        InputProcessor[] processor = new InputProcessor[1];
        Input input = Gdx.input;
        Gdx.input = proxy(Input.class, (p, method, args) -> {
            // The processor is recorded, and the call is still forwarded so the backend installs
            // it too.
            if (method.getName().equals("setInputProcessor")) processor[0] = (InputProcessor) args[0];
            return method.invoke(input, args);
        });

        ValdarixGame game = new ValdarixGame();
        // create must run after both proxies are set, or the processor is never captured.
        game.create();
        // The root hands keys to the focused element, the screen container ScreenManager focuses.
        InteractiveElement focused = InteractiveElement.getFocusedElement();
        assertSame(game.getUiRoot().getChild(0), focused);
        List<String> keys = new ArrayList<>();
        focused.onKey.add(event -> keys.add(event.keyCode + ":" + event.character));

        // Both events are queued. The empty list before render shows they are not dispatched
        // synchronously.
        processor[0].keyDown(Input.Keys.A);
        processor[0].keyTyped('a');
        assertEquals(List.of(), keys);
        game.render();
        // keyDown carries the key code with character '\0', and keyTyped carries code 0 with 'a'.
        // They arrive in the order they were sent.
        assertEquals(List.of(Input.Keys.A + ":\0", "0:a"), keys);
        app.exit();
    }
}
