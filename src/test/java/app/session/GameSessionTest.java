package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.valdarix.ladder.entities.PlayerProfile;

import app.config.GameState;
import app.content.Adventurer;
import app.content.Monster;
import app.error.CodedException;
import app.maps.Location;
import app.maps.Options;
import app.maps.TilePlacement;
import files.GameFile;
import frames.Chunk;
import frames.Frame;
import game.Bootstrap;
import game.Difficulty;
import game.GameContext;
import game.Replay;
import game.UnitHolder;
import game.entities.ActorComponent;
import game.entities.Component;
import game.entities.EmptyComponent;
import game.entities.ItemComponent;
import game.entities.OwnerComponent;
import game.files.ResourceLocator;
import inventory.Stashable;
import random.UuidSeeds;
import replay.FrameReader;
import saves.SaveFiles;
import simulation.ContextBuilder;
import tweens.TweenManager;

/**
 * A game run through GameSession as GameLoadingScreen runs it: recorded to its save, resumed from
 * it, watched as a replay, and a save that lost its last frames.
 */
public class GameSessionTest {
    private static final int VERSION = new PlayerProfile().determineSimVersion();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<Throwable> failures = new ArrayList<>();

    @Before
    public void setUp() {
        Gdx.files = new HeadlessFiles();
        System.setProperty("storageRoot", folder.getRoot().getPath() + "/");
        GameState.storage = new ResourceLocator();
        GameState.mainStage = new TweenManager();
        GameState.activeStage = GameState.mainStage;
        // The menus' context, which ValdarixGame makes current at start: the profile builds cards in it.
        Bootstrap.init(ContextBuilder.build(VERSION, false, false));
    }

    /** Creates the session and starts it, as GameLoadingScreen.initGame and applySetup do. */
    private GameSession start(ActorComponent setup, ItemComponent options, GameFile file, boolean replay, int turn) {
        GameSession session = GameSession.create(null, VERSION, false, file, setup, replay);
        GameState.camera.trophies.add(failures::add);
        session.startSimulation(setup, options, turn);
        return session;
    }

    /** Plays a new game for some ticks with a tower built, stops it and returns its save. */
    private GameFile playNewGame(UUID id) throws InterruptedException {
        ActorComponent setup = new ActorComponent();
        setup.uuid = id;
        setup.timestamp = 1L;
        setup.spawnCount = 10;
        setup.rarity = Difficulty.Normal;
        setup.location = Location.BloodMoor;
        setup.range = VERSION;
        GameSession session = start(setup, new PlayerProfile().createInitPlayerCommand(), null, false, Integer.MAX_VALUE);
        // The forge button starts the first round at once; the player gets a tower card with it.
        awaitTick(session, 1);
        session.addEvent(new EmptyComponent());
        OwnerComponent build;
        long end = System.currentTimeMillis() + 60000L;
        while ((build = buildTower(session)) == null) {
            assertTrue("a tower card arrives", System.currentTimeMillis() < end);
            awaitTick(session, session.getDelay() + 1);
        }
        session.addEvent(build);
        awaitTick(session, session.getDelay() + 50);
        synchronized (GameState.analytics.self()) {
            assertTrue("a tower stands", GameContext.get().entityManager.countEntitiesOfType(Adventurer.class) > 0);
        }
        session.stopSimulation();
        assertTrue(failures.toString(), failures.isEmpty());
        return SaveFiles.forUuid(id);
    }

    /**
     * The first tower card the player holds, on the first tile of the map a tower may stand on;
     * null while the player holds none.
     */
    private static OwnerComponent buildTower(GameSession session) {
        OwnerComponent build = new OwnerComponent();
        synchronized (GameState.analytics.self()) {
            Stashable<Adventurer> towers = session.getAbilities();
            for (UnitHolder<Adventurer> card : towers.getValues()) {
                if (towers.entryFor(card) != null && towers.entryFor(card).getCount() > 0) {
                    build.owner = (Monster) card;
                    break;
                }
            }
        }
        if (build.owner == null) {
            return null;
        }
        Options map = session.getMapInfo();
        for (int y = 0; y < 64 && build.maxValue == 0; y++) {
            for (int x = y; x < y + map.getColumns(); x++) {
                TilePlacement tile = map.getGrid().tileAt(x, y);
                if (tile != null && tile.spec.landPlaceable) {
                    build.minValue = x;
                    build.maxValue = y;
                    break;
                }
            }
        }
        return build;
    }

    /** Runs the deferred listeners until the session's simulation reaches tick. */
    private void awaitTick(GameSession session, int tick) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000L;
        while (session.getDelay() < tick) {
            assertTrue("tick " + tick + " reached", System.currentTimeMillis() < end);
            session.flushTasks();
            Thread.sleep(1L);
        }
        session.flushTasks();
    }

    /** The state hash of the running game at exactly tick, read between two of its ticks. */
    private int hashAt(GameSession session, int tick) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000L;
        for (;;) {
            synchronized (GameState.analytics.self()) {
                int now = session.getDelay();
                if (now == tick) {
                    return Replay.hash(GameContext.get());
                }
                assertTrue("tick " + tick + " not passed", now < tick);
            }
            assertTrue("tick " + tick + " reached", System.currentTimeMillis() < end);
            session.flushTasks();
            Thread.sleep(1L);
        }
    }

    private static List<Frame> frames(GameFile save, Chunk[] header) throws Exception {
        List<Frame> frames = new ArrayList<>();
        try (FrameReader reader = new FrameReader(save.openInput(8000), VERSION)) {
            header[0] = reader.readHeader();
            for (Frame frame; (frame = reader.nextFrame()) != null; ) {
                frames.add(frame);
            }
        }
        return frames;
    }

    private static Frame closingFrame(List<Frame> frames) {
        Frame last = frames.get(frames.size() - 1);
        assertNull("the save ends with the frame of the tick it stopped at", last.units);
        return last;
    }

    @Test
    public void aLiveGameRecordsEveryFrameToItsSave() throws Exception {
        GameFile save = playNewGame(UuidSeeds.randomSeedUuid());
        Chunk[] header = new Chunk[1];
        List<Frame> frames = frames(save, header);
        assertEquals(VERSION, header[0].version);
        assertEquals(1, header[0].localId);
        assertEquals(1, header[0].playerCount);
        boolean built = false;
        for (Frame frame : frames) {
            if (frame.units != null) {
                for (Component component : frame.units[0].items) {
                    built |= component instanceof OwnerComponent;
                }
            }
        }
        assertTrue("the tower build is recorded", built);
        assertTrue(closingFrame(frames).current >= 50);
    }

    @Test
    public void aResumedGameReachesTheSameStateAndGoesOnRecording() throws Exception {
        GameFile save = playNewGame(UuidSeeds.randomSeedUuid());
        Frame stopped = closingFrame(frames(save, new Chunk[1]));

        // The catch-up checks its state hash against the save's at the tick the game stopped.
        GameSession resumed = start(null, null, save, false, Integer.MAX_VALUE);
        awaitTick(resumed, stopped.current + 30);
        resumed.stopSimulation();
        assertTrue(failures.toString(), failures.isEmpty());
        List<Frame> frames = frames(save, new Chunk[1]);
        assertTrue("the save keeps the stop of the first session", frames.stream().anyMatch(f -> f.current == stopped.current && f.total == stopped.total));
        Frame end = closingFrame(frames);
        assertTrue(end.current >= stopped.current + 30);

        // Watched as a replay, it is the first session's game at its stop and the resumed one's at
        // its end, whatever is sent meanwhile.
        GameSession replay = start(null, null, save, true, 0);
        assertTrue(replay.isReplay());
        awaitTick(replay, 5);
        replay.addEvent(new EmptyComponent());
        assertEquals(stopped.total, hashAt(replay, stopped.current));
        assertEquals(end.total, hashAt(replay, end.current));
        replay.stopSimulation();
        assertTrue(failures.toString(), failures.isEmpty());
    }

    @Test
    public void aSaveThatLostItsLastFramesIsReportedAndResumesFromTheLastValidFrame() throws Exception {
        GameFile save = playNewGame(UuidSeeds.randomSeedUuid());
        File file = new File(save.toString());
        try (RandomAccessFile cut = new RandomAccessFile(file, "rw")) {
            // Only the closing frame is cut, which takes more than 8 bytes at the end.
            cut.setLength(cut.length() - 8);
        }
        long length = file.length();

        GameSession lost = start(null, null, save, false, Integer.MAX_VALUE);
        long end = System.currentTimeMillis() + 60000L;
        while (failures.isEmpty()) {
            assertTrue("the loss is reported", System.currentTimeMillis() < end);
            lost.flushTasks();
            Thread.sleep(1L);
        }
        lost.stopSimulation();
        Throwable failure = failures.remove(0);
        assertTrue(failure instanceof SimulationException && failure.getCause() instanceof CodedException);
        int lastValid = ((CodedException) failure.getCause()).getCode();
        assertTrue(lastValid > 0);
        assertEquals("the save is left as it was", length, file.length());

        // "Yes": GameLoadingScreen resumes the same save up to the last valid frame.
        GameSession resumed = start(null, null, save, false, lastValid);
        awaitTick(resumed, lastValid + 10);
        resumed.stopSimulation();
        assertTrue(failures.toString(), failures.isEmpty());
    }
}
