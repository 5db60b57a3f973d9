/*
 * Exercises the running game end to end through GameDriver: each test starts the desktop launcher
 * with its files in a fresh temporary folder, waits for the main menu, acts with real input on the
 * render thread and closes the game with two backs. Round trips through Credits make the menu
 * sync, which is when the daily quest count is read. The quest test fakes new days by shifting the
 * default time zone, so restore must put the zone back after each test. The profile test compares
 * the serialised profile across restarts, including one after its file is cut short.
 */
package app.config;

import static app.config.GameDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import achievement.QuestInfo;
import app.chat.QuestEntryPanel;
import app.content.Monster;
import app.maps.Location;
import app.screens.ChoiceDialog;
import app.screens.CreditsScreen;
import app.screens.DailyQuestsScreen;
import app.screens.LogScreen;
import app.screens.MainMenuScreen;
import app.ui.RichTextLabel;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonWriter;
import com.valdarix.ladder.entities.PlayerProfile;
import com.valdarix.scenegraph.ui.Button;
import game.Difficulty;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import json.JsonMapper;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Daily quests (J12), credits and the log screen (J13) and the profile across restarts (J14). */
public class QuestsCreditsProfileTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    /**
     * Captured when the test instance is built, before nextDay shifts it, so later tests in the
     * same JVM read the real day.
     */
    private final TimeZone timeZone = TimeZone.getDefault();

    @After
    public void restore() {
        TimeZone.setDefault(timeZone);
        System.clearProperty("storageRoot");
    }

    private String root() {
        return folder.getRoot().getAbsolutePath() + "/";
    }

    private static PlayerProfile profile() throws Exception {
        return onRenderThread(() -> GameState.scenes.getProfile());
    }

    /** Back on the main menu from Credits, which syncs; the menu's buttons once it has settled. */
    private static Map<String, Button> sync(MainMenuScreen menu) throws Exception {
        click(buttons(menu).get("Credits"));
        awaitScreen(CreditsScreen.class);
        pressBackspace();
        awaitScreen(MainMenuScreen.class);
        // buttons polls until the labelled buttons stay put for ten reads, so the quest-count
        // button reflects the finished sync.
        return buttons(menu);
    }

    /** Moves the default zone (where the program reads the day) so the last quest was drawn yesterday. */
    private static void nextDay() throws Exception {
        long last = profile().lastQuestCreation;
        // The offset puts lastQuestCreation on the last millisecond of its local day, so any later
        // moment falls on the next day: with last % 86400000 = 36,000,000 (10:00), the offset is
        // 50,399,999 ms and last shows as 23:59:59.999.
        TimeZone.setDefault(new SimpleTimeZone((int) (86400000L - 1 - last % 86400000L), "Test"));
    }

    private static void close(Thread game) throws Exception {
        // On the main menu the first back shows the exit hint, the second closes the game.
        pressBackspace();
        pressBackspace();
        game.join(30_000);
        assertFalse(game.isAlive());
    }

    private static List<QuestEntryPanel> panels(DailyQuestsScreen screen) throws Exception {
        List<QuestEntryPanel> panels = new ArrayList<>();
        onRenderThread(() -> {
            screen.visitAll(QuestEntryPanel.class, panels::add);
            return null;
        });
        return panels;
    }

    private static List<Integer> typeIds(List<QuestEntryPanel> panels) {
        List<Integer> ids = new ArrayList<>();
        // Each panel's getCount is the value matched against the profile's quest keys, in tree
        // order.
        for (QuestEntryPanel panel : panels) ids.add(panel.getCount());
        return ids;
    }

    private static String json() throws Exception {
        // Serialising the live profile gives one string that shows any field not restored after a
        // restart.
        return onRenderThread(() -> new JsonMapper(JsonWriter.OutputType.json).write(GameState.scenes.getProfile()));
    }

    @Test
    public void dailyQuestsAreDrawnOneADayUpToThreeAndOneIsSwapped() throws Exception {
        Thread game = start(root());
        MainMenuScreen menu = awaitScreen(MainMenuScreen.class);
        registerWizard(p -> { });

        assertTrue(sync(menu).containsKey("1"));
        // A second sync on the same day draws nothing, so the count stays at one.
        assertTrue(sync(menu).containsKey("1"));
        nextDay();
        assertTrue(sync(menu).containsKey("2"));
        nextDay();
        sync(menu);
        // A fourth day's draw would make four quests, but the size below stays three, so draws
        // stop at three.
        nextDay();
        Map<String, Button> buttons = sync(menu);
        List<Integer> drawn = new ArrayList<>(profile().dailyQuestsProgress.keySet());
        assertEquals(3, drawn.size());
        onRenderThread(() -> {
            // Progress on the second quest only gives the labels a known pattern, 0, 1, 0, to
            // check below.
            GameState.scenes.getProfile().addQuestProgress(drawn.get(1), 1);
            return null;
        });

        click(buttons.get("3"));
        DailyQuestsScreen screen = awaitScreen(DailyQuestsScreen.class);
        // Lets the panels finish falling into place before their positions are read.
        Thread.sleep(1500);
        List<QuestEntryPanel> panels = panels(screen);
        assertEquals(drawn, typeIds(panels));
        List<String> progress = new ArrayList<>();
        for (QuestEntryPanel panel : panels) {
            // fallen in from above the screen to rest on it, showing its progress (American Dream's with commas)
            assertTrue(panel.getY() > 0 && panel.getY() < GameState.game.getScaledHeight());
            onRenderThread(() -> {
                panel.visitAll(RichTextLabel.class, label -> {
                    // Matches labels such as "1,200/5,000" and keeps the part before the slash.
                    if (label.getText().matches("[\\d,]+/[\\d,]+")) progress.add(label.getText().split("/")[0]);
                });
                return null;
            });
        }
        assertEquals(List.of("0", "1", "0"), progress);

        click(panels.get(0).getSwapButton());
        Thread.sleep(1500);
        List<Integer> now = new ArrayList<>(profile().dailyQuestsProgress.keySet());
        // The swapped quest is dropped, the other two move up and a newly drawn one is appended
        // last.
        assertEquals(drawn.subList(1, 3), now.subList(0, 2));
        assertFalse(drawn.contains(now.get(2)));
        panels = panels(screen);
        assertEquals(now, typeIds(panels));
        for (QuestEntryPanel panel : panels) {
            // After one swap no panel offers another.
            assertFalse(panel.getSwapButton() != null && panel.getSwapButton().isVisibleCombined());
        }
        pressBackspace();
        awaitScreen(MainMenuScreen.class);
        close(game);
    }

    @Test
    public void logScreenShowsAndCopiesTheLogAndCreditsPayTheirQuestOnce() throws Exception {
        Thread game = start(root());
        MainMenuScreen menu = awaitScreen(MainMenuScreen.class);

        // A long press on Credits opens the log screen instead of the credits.
        press(buttons(menu).get("Credits"), 1500);
        LogScreen log = awaitScreen(LogScreen.class);
        String[] text = new String[2];
        onRenderThread(() -> {
            log.visitAll(RichTextLabel.class, label -> {
                if (label.getText() != null && label.getText().startsWith("valdarix.log")) text[0] = label.getText();
            });
            text[1] = Gdx.files.local("data/valdarix.log").readString("UTF-8");
            return null;
        });
        String[] lines = text[1].split("\n");
        // split drops trailing empty strings, so the last element is the file's last non-empty
        // line, which the label must end with.
        assertTrue(text[0].endsWith(lines[lines.length - 1] + "\n"));
        click(buttons(log).get("Copy log"));
        awaitScreen(ChoiceDialog.class);
        assertEquals(text[0], onRenderThread(() -> Gdx.app.getClipboard().getContents()));
        // The first back closes the copy dialog, the second leaves the log screen.
        pressBackspace();
        awaitScreen(LogScreen.class);
        pressBackspace();
        awaitScreen(MainMenuScreen.class);

        // The credits scroll out by themselves (some 45 s); watched twice, they pay once.
        for (int watch = 0; watch < 2; watch++) {
            click(buttons(menu).get("Credits"));
            CreditsScreen credits = awaitScreen(CreditsScreen.class);
            while (onRenderThread(() -> GameState.renderer.current()) == credits) Thread.sleep(500);
            assertTrue(profile().isQuestComplete(QuestInfo.WatchCreditsQuest));
            // Relics equal one reward after each watch, so the second watch adds none.
            assertEquals((int) onRenderThread(() -> QuestInfo.WatchCreditsQuest.createQuest().size), profile().relics);
        }
        close(game);
    }

    @Test
    public void profileSurvivesARestartAndComesBackFromBakWhenItsFileIsDamaged() throws Exception {
        Thread game = start(root());
        MainMenuScreen menu = awaitScreen(MainMenuScreen.class);
        registerWizard(profile -> {
            profile.relics = 321;
            profile.addFoilCard(Monster.Kiwi, 2);
            profile.dailyQuestsProgress.put(QuestInfo.FluffyQuest.id, 40);
            profile.mapId = Location.TwistedPaths.code;
            profile.difficultyId = Difficulty.Nightmare.id;
            profile.rounds = 300;
            profile.completedHiddenQuestIds.add(QuestInfo.WatchCreditsQuest.id);
        });
        sync(menu);
        String saved = json();
        close(game);

        Path file = folder.getRoot().toPath().resolve("data/profile.json");
        String signed = Files.readString(file);
        // The file holds 64 lowercase hex characters directly before the JSON, which carries the
        // relics set above.
        assertTrue(signed.matches("(?s)[0-9a-f]{64}\\{.*\"relics\": 321.*"));

        game = start(root());
        // Waiting for the menu's buttons to settle lets loading finish before the profile is read.
        buttons(awaitScreen(MainMenuScreen.class));
        assertEquals(saved, json());
        close(game);

        // Cut short, as a write broken off would leave it.
        Files.writeString(file, signed.substring(0, 40));
        game = start(root());
        buttons(awaitScreen(MainMenuScreen.class));
        assertEquals(saved, json());
        assertNotEquals(0, profile().relics);
        close(game);
    }
}
