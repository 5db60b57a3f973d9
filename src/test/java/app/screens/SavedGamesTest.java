package app.screens;

import static app.config.GameDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.chat.ActionsBar;
import app.chat.GameInfoItem;
import app.chat.GameInfoPanel;
import app.chat.TowerCard;
import app.config.GameState;
import app.content.Adventurer;
import app.dialogs.GameInfoDialog;
import app.session.GameSession;
import app.ui.RichTextLabel;
import com.badlogic.gdx.files.FileHandle;
import com.valdarix.ladder.entities.PlayerProfile;
import com.valdarix.ladder.entities.SubmittedGameState;
import com.valdarix.scenegraph.ui.Button;
import com.valdarix.ui.widgets.CommandWidget;
import creeps.UnitView;
import daily.quest.GameSubmitter;
import effects.PulsingSprite;
import files.GameFile;
import frames.Frame;
import game.GameContext;
import game.Replay;
import game.entities.Component;
import game.entities.ToggleComponent;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import replay.FrameReader;
import saves.SaveFiles;

/**
 * J7 and J8 as a player goes through them: a game left is resumed on the next start in the same
 * state, and a submitted game is listed among the replays and watched to the same end.
 */
public class SavedGamesTest {
    private static final int VERSION = new PlayerProfile().determineSimVersion();

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private String root;
    private Thread game;

    @Before
    public void setRoot() {
        root = folder.getRoot().getAbsolutePath() + "/";
    }

    @After
    public void closeGame() throws Exception {
        if (game.isAlive()) exit(game);
        System.clearProperty("storageRoot");
    }

    /** A profile past the tutorial with a wizard name, as TutorialOverlay and WizardNameScreen leave it. */
    private static void prepareProfile() throws Exception {
        onRenderThread(() -> {
            PlayerProfile profile = GameState.scenes.getProfile();
            profile.tutorialFinished = true;
            profile.id = 7;
            profile.key = "local";
            profile.name = "Tester";
            GameState.scenes.saveProfile(profile);
            return null;
        });
    }

    /** New game, then Go to battle; the first round is started and a tower built on it. */
    private static void playNewGame(MainMenuScreen menu) throws Exception {
        click(buttons(menu).get("New game"));
        click(buttons(awaitScreen(BattlePrepScreen.class)).get("Go to battle"));
        GameScene scene = awaitScreen(GameScene.class);
        Thread.sleep(1000);
        click(actionsBar(1));
        await("the first round", () -> GameState.session.getTiles().getLevel() == 1);

        Object standing = state().get(3);
        UnitView tile = null;
        for (UnitView candidate : nodes(scene, UnitView.class)) {
            float y = onRenderThread(() -> center(candidate).y);
            float x = onRenderThread(() -> center(candidate).x);
            if (tile == null && candidate.isLandBuildable() && x > 60 && x < 580 && y > 200 && y < 700) tile = candidate;
        }
        click(tile);
        Thread.sleep(800);
        click(nodes(nodes(scene, CommandWidget.class).get(0), Button.class).get(0));
        BuildTowerListScreen towers = awaitScreen(BuildTowerListScreen.class);
        Thread.sleep(800);
        click(nodes(towers, TowerCard.class).get(0));
        click(buttons(awaitScreen(BuildTowerScreen.class)).get("Build"));
        await("a tower", () -> !state().get(3).equals(standing));
        awaitScreen(GameScene.class);
        // The tower fights the round for a while.
        Thread.sleep(4000);
    }

    /** The HUD's bottom buttons: 0 pause, 1 next round, 2 menu, 3 stats. */
    private static Button actionsBar(int index) throws Exception {
        return nodes(nodes(GameState.game.getUiRoot(), ActionsBar.class).get(0), Button.class).get(index);
    }

    /** The pause button; a live game then holds still. */
    private static void pause() throws Exception {
        click(actionsBar(0));
        await("the game pauses", () -> GameState.session.getConfig().paused);
    }

    /** The game's state hash, the player's gold, the wave and the towers standing. */
    private static List<Object> state() {
        synchronized (GameState.analytics.self()) {
            GameContext context = GameContext.get();
            GameSession session = GameState.session;
            return List.of(Replay.hash(context), session.getLocalPlayer().experience, session.getTiles().getLevel(),
                    context.entityManager.countEntitiesOfType(Adventurer.class));
        }
    }

    /** Back, then Leave on the exit confirm. */
    private static void leaveGame() throws Exception {
        pressBackspace();
        click(buttons(awaitScreen(ExitConfirmDialog.class)).get("Leave"));
    }

    private static List<Frame> frames(File save) {
        List<Frame> frames = new ArrayList<>();
        try (FrameReader reader = new FrameReader(new FileHandle(save).read(), VERSION)) {
            reader.readHeader();
            for (Frame frame; (frame = reader.nextFrame()) != null; ) frames.add(frame);
        }
        return frames;
    }

    private File onlyFile(String dir) {
        File[] files = new File(root, dir).listFiles();
        assertEquals(1, files.length);
        return files[0];
    }

    /** The season's overlay over the menus; null while there is none. */
    private static Float seasonOverlayAlpha() throws Exception {
        List<PulsingSprite> overlays = nodes(GameState.game.getUiRoot(), PulsingSprite.class);
        return overlays.isEmpty() ? null : onRenderThread(overlays.get(0)::getAlpha);
    }

    @Test
    public void aSeasonProfileShowsItsOverlayOnTheMenusAndHidesItInTheGame() throws Exception {
        game = start(root);
        awaitScreen(MainMenuScreen.class);
        prepareProfile();
        onRenderThread(() -> {
            GameState.scenes.getProfile().season = true;
            GameState.scenes.saveProfile(GameState.scenes.getProfile());
            return null;
        });
        exit(game);
        game = start(root);
        MainMenuScreen menu = awaitScreen(MainMenuScreen.class);
        await("the overlay shows", () -> seasonOverlayAlpha() != null && seasonOverlayAlpha() >= 0.7f);
        click(buttons(menu).get("New game"));
        click(buttons(awaitScreen(BattlePrepScreen.class)).get("Go to battle"));
        awaitScreen(GameScene.class);
        await("the overlay hides in the game", () -> seasonOverlayAlpha() == 0f);
        leaveGame();
        buttons(awaitScreen(BattlePrepScreen.class));
        await("the overlay shows again", () -> seasonOverlayAlpha() >= 0.7f);
        exit(game);
    }

    @Test
    public void aGameLeftIsResumedOnTheNextStartInTheSameStateAndGoesOnRecording() throws Exception {
        game = start(root);
        awaitScreen(MainMenuScreen.class);
        prepareProfile();
        playNewGame(awaitScreen(MainMenuScreen.class));
        // Paused, the game holds still: its state when left is its state at the stop.
        pause();
        List<Object> left = state();
        leaveGame();
        // Once the screens have settled the game screen is disposed and its save closed.
        buttons(awaitScreen(BattlePrepScreen.class));
        exit(game);
        File save = onlyFile("saves");
        long firstLength = save.length();
        Frame stopped = frames(save).get(frames(save).size() - 1);
        assertNull("the save ends with the frame of its stop", stopped.units);

        // The next start: one save opens its info dialog, Resume replays it to its last tick.
        game = start(root);
        MainMenuScreen menu = awaitScreen(MainMenuScreen.class);
        click(buttons(menu).get("Resume game"));
        click(buttons(awaitScreen(GameInfoDialog.class)).get("Resume"));
        awaitScreen(GameScene.class);
        assertTrue(GameState.session.getConfig().paused);
        assertEquals(left, state());

        // Play goes on and is recorded after the first session's frames.
        click(actionsBar(0));
        await("the game goes on", () -> !GameState.session.getConfig().paused);
        int resumedAt = GameState.session.getDelay();
        await("some ticks", () -> GameState.session.getDelay() > resumedAt + 60);
        leaveGame();
        buttons(awaitScreen(MainMenuScreen.class));
        List<Frame> frames = frames(save);
        assertTrue(frames.stream().anyMatch(f -> f.current == stopped.current && f.total == stopped.total));
        boolean unpaused = false;
        for (Frame frame : frames) {
            if (frame.units != null && frame.current > stopped.current) {
                for (Component component : frame.units[0].items) {
                    unpaused |= component instanceof ToggleComponent && !((ToggleComponent) component).active;
                }
            }
        }
        assertTrue("the resumed game's input is recorded", unpaused);
        assertTrue(frames.get(frames.size() - 1).current > resumedAt + 60);

        // The program killed with only the first session's bytes written: the loss is reported; No
        // leaves the save as it is, Yes resumes the game from its last valid frame, the first stop.
        try (RandomAccessFile cut = new RandomAccessFile(save, "rw")) {
            cut.setLength(firstLength);
        }
        for (String choice : List.of("No", "Yes")) {
            click(buttons(awaitScreen(MainMenuScreen.class)).get("Resume game"));
            click(buttons(awaitScreen(GameInfoDialog.class)).get("Resume"));
            await("the loss is reported", () -> onRenderThread(() -> GameState.renderer.current()).getClass() == ChoiceDialog.class);
            Map<String, Button> choices = buttons(onRenderThread(() -> GameState.renderer.current()));
            assertEquals(List.of("No", "Yes"), new ArrayList<>(choices.keySet()));
            click(choices.get(choice));
        }
        awaitScreen(GameScene.class);
        assertEquals(left, state());
        leaveGame();
        // Saved whole again: resumed once more without a loss.
        click(buttons(awaitScreen(MainMenuScreen.class)).get("Resume game"));
        click(buttons(awaitScreen(GameInfoDialog.class)).get("Resume"));
        awaitScreen(GameScene.class);
        assertEquals(left, state());
        leaveGame();
        buttons(awaitScreen(MainMenuScreen.class));

        // A second game left: Resume game lists both on GameSelectScreen, not a save left empty.
        new File(root, "saves/empty.sav").createNewFile();
        playNewGame(menu);
        leaveGame();
        click(buttons(awaitScreen(BattlePrepScreen.class)).get("Back"));
        click(buttons(awaitScreen(MainMenuScreen.class)).get("Resume game"));
        GameSelectScreen select = awaitScreen(GameSelectScreen.class);
        await("two saved games listed", () -> nodes(select, GameInfoItem.class).size() == 2);
        click(nodes(select, GameInfoItem.class).get(1));
        awaitScreen(GameInfoDialog.class);
        exit(game);
    }

    @Test
    public void aSubmittedGameIsListedAndItsReplayReachesTheSameEndWithPauseAndResume() throws Exception {
        game = start(root);
        MainMenuScreen menu = awaitScreen(MainMenuScreen.class);
        prepareProfile();

        // My Wizard -> My replays: none yet.
        click(buttons(menu).get("My Wizard"));
        click(buttons(awaitScreen(LadderMenuScreen.class)).get("My replays"));
        GameListScreen list = awaitScreen(GameListScreen.class);
        List<String> texts = new ArrayList<>();
        for (RichTextLabel label : nodes(list, RichTextLabel.class)) texts.add(label.getText());
        assertTrue(texts.toString(), texts.contains("You have no submitted games so far"));
        pressBackspace();
        awaitScreen(LadderMenuScreen.class);
        pressBackspace();
        playNewGame(awaitScreen(MainMenuScreen.class));
        pause();
        List<Object> end = state();
        leaveGame();
        click(buttons(awaitScreen(BattlePrepScreen.class)).get("Back"));
        awaitScreen(MainMenuScreen.class);
        // Submitted to the ladder as RewardCollector does at the end of a game.
        onRenderThread(() -> {
            GameFile save = GameState.dialogs.getGames().get(0).file;
            GameSubmitter.GameSubmission submission = new GameSubmitter.GameSubmission();
            submission.playerId = SaveFiles.readGameId(save);
            submission.gameData = save.openInput(4096);
            assertEquals(SubmittedGameState.Valid, GameState.achievements.submit(submission, GameState.scenes.getProfile()).state);
            save.release();
            return null;
        });
        File submitted = onlyFile("games");
        List<Frame> frames = frames(submitted);
        Frame stopped = frames.get(frames.size() - 1);

        click(buttons(menu).get("My Wizard"));
        click(buttons(awaitScreen(LadderMenuScreen.class)).get("My replays"));
        list = awaitScreen(GameListScreen.class);
        List<GameInfoPanel> games = nodes(list, GameInfoPanel.class);
        assertEquals(1, games.size());
        click(games.get(0));
        ReplayInfoScreen info = awaitScreen(ReplayInfoScreen.class);
        texts.clear();
        for (RichTextLabel label : nodes(info, RichTextLabel.class)) texts.add(label.getText());
        assertTrue(texts.toString(), texts.contains("BloodMoor, 200 rounds\non Normal by Tester"));

        click(buttons(info).get("Watch replay"));
        awaitScreen(GameScene.class);
        assertTrue(GameState.session.isReplay());
        await("the replay runs", () -> GameState.session.getDelay() > 30);
        click(actionsBar(0));
        await("the replay pauses", () -> GameState.session.isReplayPaused());
        int pausedAt = GameState.session.getDelay();
        Thread.sleep(500);
        assertEquals(pausedAt, GameState.session.getDelay());
        click(actionsBar(0));
        await("the replay resumes", () -> GameState.session.getDelay() > pausedAt);

        // At the tick the game stopped the replay is the game that was submitted.
        for (long until = System.currentTimeMillis() + 120_000; ; Thread.sleep(1)) {
            synchronized (GameState.analytics.self()) {
                int tick = GameState.session.getDelay();
                if (tick == stopped.current) {
                    assertEquals(stopped.total, Replay.hash(GameContext.get()));
                    assertEquals(end, state());
                    break;
                }
                assertTrue("tick " + stopped.current + " not passed", tick < stopped.current && System.currentTimeMillis() < until);
            }
        }
        // There the replay ends: it holds the end state and plays no tick past it.
        Thread.sleep(1000);
        assertEquals("the replay stops at its last frame", stopped.current, GameState.session.getDelay());
        assertEquals(end, state());
        leaveGame();
        awaitScreen(MainMenuScreen.class);
        assertEquals("watching writes nothing", frames.size(), frames(submitted).size());
        exit(game);
    }
}
