package app.battle;

import static app.config.GameDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.chat.ActionsBar;
import app.config.GameState;
import app.screens.GameScene;
import app.screens.MainMenuScreen;
import app.screens.RewardsDialog;
import app.screens.RewardsScreen;
import com.valdarix.ladder.entities.PlayerProfile;
import com.valdarix.scenegraph.ui.Button;
import java.io.File;
import java.io.RandomAccessFile;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A game whose save file is changed before its rewards are collected: the ladder replays it,
 * finds the recording's state hash wrong and pays nothing.
 */
public class AlteredSaveTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearStorageRoot() {
        System.clearProperty("storageRoot");
    }

    @Test
    public void alteredSaveIsRefusedByValidation() throws Exception {
        start(folder.getRoot().getAbsolutePath() + "/");
        MainMenuScreen menu = awaitScreen(MainMenuScreen.class);
        PlayerProfile profile = registerWizard(p -> p.id = 42);
        click(buttons(menu).get("New game"));
        click(buttons(awaitScreen(app.screens.BattlePrepScreen.class)).get("Go to battle"));
        awaitScreen(GameScene.class);

        // Next wave, the bar's rightmost button, until the wizard falls.
        Button nextWave = onRenderThread(() -> {
            Button[] right = new Button[1];
            GameState.game.getUiRoot().visitAll(ActionsBar.class, bar -> bar.visitAll(Button.class, b -> {
                if (right[0] == null || center(b).x > center(right[0]).x) right[0] = b;
            }));
            return right[0];
        });
        for (long end = System.currentTimeMillis() + 360_000; !(onRenderThread(() -> GameState.renderer.current()) instanceof RewardsDialog); Thread.sleep(1000)) {
            assertTrue("the game ends within 6 minutes", System.currentTimeMillis() < end);
            click(nextWave);
        }
        RewardsDialog end = awaitScreen(RewardsDialog.class);

        // The first frame's recorded state hash (bits 98 to 129, after the 65-bit header, the
        // frame's presence bit and its tick) gets one bit changed.
        File save = new File(folder.getRoot(), "saves/" + GameState.session.getSessionId() + ".sav");
        try (RandomAccessFile file = new RandomAccessFile(save, "rw")) {
            assertTrue("the save holds its first frame", file.length() >= 16);
            file.seek(13);
            int b = file.read();
            file.seek(13);
            file.write(b ^ 0x10);
        }
        click(buttons(end).get("Collect rewards"));
        awaitScreen(RewardsScreen.class);
        assertEquals(0, profile.experience);
        assertEquals(0, profile.wonGamesProgress);
    }
}
