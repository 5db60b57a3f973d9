package app.config;

import static app.config.GameDriver.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.chat.BackToExitHint;
import app.screens.CreditsScreen;
import app.screens.MainMenuScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.valdarix.scenegraph.ui.Button;
import java.util.List;
import java.util.Map;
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

    @Test
    public void startsToTheMainMenuWhereCreditsOpenAndBackReturnsThenExits() throws Exception {
        // A fresh profile: the game keeps its files under the storage root.
        Thread game = start(folder.getRoot().getAbsolutePath() + "/");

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
