/*
 * Holds process-wide static references to the game's services and screens, so any code can reach
 * them without passing them along. ValdarixGame fills the fields. snapshot() copies them into a
 * Snapshot and restore() writes them back, which lets the game put back the same instances on
 * resume. The environment is a compile-time choice of server settings.
 */
package app.config;

import achievements.AchievementService;
import assets.AssetGateway;
import app.audio.LoopSound;
import app.audio.SoundManager;
import controls.InputManager;
import app.deck.SeasonOverlay;
import game.files.ResourceLocator;
import game.Registry;
import game.Toggle;
import ui.listeners.FloatUpdateListeners;
import platform.Logger;
import random.AbstractRandom;
import screens.ScreenManager;
import services.DialogManager;
import services.HudContext;
import services.MenuManager;
import services.SceneManager;
import app.session.GameSession;
import lanrimex.LanriMexStore;
import sound.SoundService;
import tweens.TweenManager;
import app.screens.GameScene;

/**
 * Contains the states of the game.
 */
public class GameState {
    /**
     * Static references shared across the game, filled by ValdarixGame's constructor and
     * initialize. Every field except title is also listed in Snapshot, snapshot() and restore(). A
     * new field left out of any of the three is not carried across pause and resume.
     */
    public static ValdarixGame game;
    /**
     * Set in the ValdarixGame constructor to a ScreenManager whose screens live inside the UI
     * root's screen container.
     */
    public static ScreenManager renderer;
    public static GameScene screen;
    public static TweenManager mainStage;
    /**
     * Starts as the same instance as mainStage; ValdarixGame.render updates it separately only
     * once it refers to a different TweenManager.
     */
    public static TweenManager activeStage;
    public static AssetGateway assets;
    public static InputManager input;
    public static FloatUpdateListeners world;
    public static SoundService sound;
    public static SeasonOverlay network;
    public static LanriMexStore contentVerifier;
    /**
     * Assigned in ValdarixGame's initialize, not its constructor, so code run from the constructor
     * cannot use it.
     */
    public static Logger log;
    public static ResourceLocator storage;
    public static SoundManager profile;
    public static LoopSound progress;
    public static AbstractRandom random;
    /**
     * ValdarixGame sets it to null at start and checks it for null in pause, in resume and before
     * flushing tasks.
     */
    public static GameSession session;
    public static Registry camera;
    public static Toggle analytics;
    public static AchievementService achievements;
    public static HudContext hud;
    public static DialogManager dialogs;
    public static SceneManager scenes;
    public static MenuManager menus;
    /**
     * Not assigned by ValdarixGame and left out of Snapshot, so restore() never changes it.
     */
    public static String title;

    public static final Environment environment = Environment.Production;

    /**
     * Represents a snapshot of the values of the application's state.
     */
    public static class Snapshot {
        /**
         * Mirrors the static fields except title; it holds references, so the captured objects
         * keep changing after the snapshot is taken.
         */
        public ValdarixGame game;
        public ScreenManager renderer;
        public GameScene screen;
        public TweenManager mainStage;
        public TweenManager activeStage;
        public AssetGateway assets;
        public InputManager input;
        public FloatUpdateListeners world;
        public SoundService sound;
        public SeasonOverlay network;
        public Logger log;
        public ResourceLocator storage;
        public SoundManager profile;
        public LoopSound progress;
        public AbstractRandom random;
        public LanriMexStore contentVerifier;
        public SceneManager scenes;
        public DialogManager dialogs;
        public HudContext hud;
        public MenuManager menus;
        public GameSession session;
        public Registry camera;
        public Toggle analytics;
        public AchievementService achievements;
    }

    /**
     * Creates a snapshot of the fields, except the title.
     * @return The created snapshot.
     */
    public static Snapshot snapshot() {
        // Copies references only; the services themselves are shared with the live static fields,
        // not duplicated.
        Snapshot snapshot = new Snapshot();
        snapshot.game = game;
        snapshot.renderer = renderer;
        snapshot.assets = assets;
        snapshot.mainStage = mainStage;
        snapshot.activeStage = activeStage;
        snapshot.input = input;
        snapshot.world = world;
        snapshot.screen = screen;
        snapshot.sound = sound;
        snapshot.network = network;
        snapshot.log = log;
        snapshot.storage = storage;
        snapshot.profile = profile;
        snapshot.progress = progress;
        snapshot.random = random;
        snapshot.contentVerifier = contentVerifier;
        snapshot.scenes = scenes;
        snapshot.dialogs = dialogs;
        snapshot.hud = hud;
        snapshot.menus = menus;
        snapshot.session = session;
        snapshot.camera = camera;
        snapshot.analytics = analytics;
        snapshot.achievements = achievements;
        return snapshot;
    }

    /**
     * Restores the values of the given snapshot.
     * @param snapshot Snapshot to restore.
     */
    public static void restore(Snapshot snapshot) {
        // Overwrites every field but title, including with null values the snapshot holds, such as
        // session when it was null at snapshot time.
        game = snapshot.game;
        renderer = snapshot.renderer;
        assets = snapshot.assets;
        mainStage = snapshot.mainStage;
        activeStage = snapshot.activeStage;
        input = snapshot.input;
        world = snapshot.world;
        screen = snapshot.screen;
        sound = snapshot.sound;
        network = snapshot.network;
        log = snapshot.log;
        storage = snapshot.storage;
        profile = snapshot.profile;
        progress = snapshot.progress;
        random = snapshot.random;
        contentVerifier = snapshot.contentVerifier;
        scenes = snapshot.scenes;
        dialogs = snapshot.dialogs;
        hud = snapshot.hud;
        menus = snapshot.menus;
        session = snapshot.session;
        camera = snapshot.camera;
        analytics = snapshot.analytics;
        achievements = snapshot.achievements;
    }
}
