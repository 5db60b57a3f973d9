/*
 * Runs the application lifecycle. The constructor and create build the shared services in
 * GameState, resize fits a logical view 640 units wide into the window, and render drains queued
 * input, advances updates and draws the UI tree each frame. pause and resume snapshot and restore
 * GameState and, off desktop, pause or resume the session's replay or queue a toggle event. create
 * calls initialize before anything that logs.
 */
package app.config;

import achievements.AchievementService;
import assets.AssetGateway;
import app.audio.LoopSound;
import app.audio.SoundManager;
import app.listener.Listener;
import com.badlogic.gdx.math.Matrix4;
import com.valdarix.scenegraph.ui.InteractiveElement;
import com.valdarix.scenegraph.ui.TouchDispatcher;
import controls.InputManager;
import app.deck.SeasonOverlay;
import display.Display;
import game.entities.ToggleComponent;
import errors.ErrorHandler;
import events.Event;
import game.files.ResourceLocator;
import game.Bootstrap;
import game.Toggle;
import input.InputEventQueue;
import ui.listeners.FloatUpdateListeners;
import ui.listeners.SizeListeners;
import ui.listeners.StateListener;
import logging.FileLogger;
import platform.App;
import platform.AppListener;
import platform.Logger;
import platform.Platform;
import projection.ViewTransform;
import random.ParkMillerRandom;
import render.ClippedRenderVisitor;
import render.RenderPass;
import screens.ScreenManager;
import services.DialogManager;
import services.HudContext;
import services.MenuManager;
import services.SceneManager;
import lanrimex.LanriMexStore;
import signing.Signer;
import signing.Verifier;
import sound.SoundService;
import tweens.TweenManager;
import app.screens.LoadingScreen;

import java.util.Random;

public class ValdarixGame implements AppListener, StateListener {
    private static final String TAG = "com.valdarix.Valdarix";
    private static final float WIDTH = 640f;
    private static final float HEIGHT = 960f;

    public final SizeListeners viewportManager = new SizeListeners();

    /**
     * Last viewport given to setScissors, in window pixels, and reapplied every frame by
     * applyViewport.
     */
    private int vpx;
    private int vpy;
    private int vpw;
    private int vph;
    /**
     * Logical view size set by resize; it stays zero until the first resize with positive
     * dimensions.
     */
    private float scaledWidth;
    private float scaledHeight;
    /**
     * Set in pause from the replay state; when true, resume leaves the session alone.
     */
    private boolean paused;
    private GameState.Snapshot snapshot;
    private RenderPass mainRenderer;
    private RenderPass overlayRenderer;
    private ViewTransform overlayViewport;
    /**
     * Scratch matrix written twice in the cropped layout of resize: first for input, then for
     * rendering.
     */
    private final Matrix4 tmp = new Matrix4();
    /**
     * Registered as the platform input processor in create; render empties it each frame into the
     * UI root.
     */
    private final InputEventQueue events = new InputEventQueue();
    private final TouchDispatcher root = new TouchDispatcher();
    public StateListener stateListener;
    private Listener inputListener;
    private ViewTransform transform;

    public ValdarixGame() {
        GameState.game = this;
        final InteractiveElement screenContainer = new InteractiveElement();
        root.add(screenContainer);
        GameState.renderer = new ScreenManager(screenContainer);
        GameState.activeStage = GameState.mainStage = new TweenManager();
        GameState.assets = new AssetGateway();
        GameState.input = new InputManager();
        GameState.world = new FloatUpdateListeners();
        GameState.sound = new SoundService();
        GameState.network = new SeasonOverlay();
        // No session or camera exists at start, so pause and resume skip session handling until
        // one is set.
        GameState.session = null;
        GameState.camera = null;
        GameState.analytics = new Toggle();
        GameState.storage = new ResourceLocator();
        GameState.profile = new SoundManager();
        GameState.progress = new LoopSound();
        final ParkMillerRandom random = new ParkMillerRandom();
        // A seed of zero is not accepted, so draw until the seed is non-zero.
        do {
            random.setState(new Random().nextInt());
        } while (random.getState() == 0);
        GameState.random = random;
    }

    private void setScissors(int x, int y, int width, int height) {
        vpx = x;
        vpy = y;
        vpw = width;
        vph = height;
        Display.setViewport(x, y, width, height);
    }

    /**
     * Returns null on any failure, and that null is then passed to LanriMexStore; GameState.log
     * must already be set.
     */
    private Signer createSigner() {
        try {
            return new Signer();
        } catch (final Throwable e) {
            GameState.log.error(TAG, "Failed to create game content signer", e);
            return null;
        }
    }

    private Verifier createVerifier() {
        try {
            return new Verifier();
        } catch (final Throwable e) {
            GameState.log.error(TAG, "Failed to create game content verifier", e);
            return null;
        }
    }

    /**
     * Falls back to the platform logger when the file logger can't be opened, so initialize still
     * gets a logger.
     */
    private Logger createLogger() {
        final Logger defaultLogger = Platform.app.getLogger();
        try {
            return new FileLogger(Platform.files.local("data/valdarix.log"), defaultLogger);
        } catch (final Exception e) {
            defaultLogger.error(TAG, "Failed to create file logger.", e);
            return defaultLogger;
        }
    }

    /**
     * Called from create. The logger is created first because the signer and verifier report
     * failures through it, and the snapshot is taken last so a resume before any pause restores
     * these services.
     */
    private void initialize() {
        GameState.log = createLogger();
        GameState.log.info("Valdarix", "Running 2.7.0 (" + GameState.environment + ")");
        final Signer signer = createSigner();
        final Verifier verifier = createVerifier();

        GameState.contentVerifier = new LanriMexStore(signer, verifier);
        GameState.scenes = new SceneManager(GameState.contentVerifier);
        Bootstrap.init(GameState.scenes.getContext());
        GameState.dialogs = new DialogManager();
        GameState.hud = new HudContext();
        GameState.menus = new MenuManager();
        GameState.achievements = new AchievementService();
        this.snapshot = GameState.snapshot();
    }

    @Override
    public void dispose() {
        GameState.renderer.dispose();
        this.mainRenderer.flush();
    }


    @Override
    public void resume() {
        // Puts back the references captured at the last pause, or at initialize if no pause has
        // happened.
        if (this.snapshot != null) {
            GameState.restore(this.snapshot);
        }

        // Mirrors pause: a replay resumes, otherwise a toggle event with active false is queued;
        // both are skipped when the session was already paused or playing a replay at pause time.
        if (isNotDesktop() && GameState.session != null && !this.paused) {
            if(GameState.session.isReplay()) {
                GameState.session.resumeReplay();
            } else {
                ToggleComponent toggle = new ToggleComponent();
                toggle.active = false;
                GameState.session.addEvent(toggle);
            }
        }
    }

    @Override
    public void create() {
        // initialize runs first so GameState.log and the other services exist before the loading
        // screen is pushed.
        initialize();
        transform = new ViewTransform();
        mainRenderer = new ClippedRenderVisitor(transform);
        overlayViewport = new ViewTransform();
        overlayRenderer = new ClippedRenderVisitor(overlayViewport);
        GameState.renderer.push(new LoadingScreen());
        Platform.input.setInputProcessor(events);
        Platform.input.setCatchKey(4, true);
    }

    @Override
    public void pause() {
        // A snapshot is taken on every pause, even on desktop, so resume restores the current
        // references.
        this.snapshot = GameState.snapshot();
        if (isNotDesktop() && GameState.session != null) {
            if (GameState.session.isReplay()) {
                // Remembers whether the replay was already paused, so resume doesn't resume one
                // the player paused.
                this.paused = GameState.session.isReplayPaused();
                GameState.session.pauseReplay();
            } else {
                // A session playing a replay counts as paused, so resume won't add the matching
                // inactive toggle.
                this.paused = GameState.session.isPlayingReplay();
                ToggleComponent toggle = new ToggleComponent();
                toggle.active = true;
                GameState.session.addEvent(toggle);
            }
        }
    }

    @Override
    public void onStateChange(boolean maximized, int heightDiff) {
        if (this.stateListener != null) {
            // Converts the pixel height change into logical units: with scaledHeight 960, vph 1920
            // and heightDiff 200, the listener gets 100. Does nothing when no listener is set.
            this.stateListener.onStateChange(maximized, Math.round(scaledHeight * heightDiff / vph));
        }
    }

    @Override
    public void resize(int width, int height) {
        // Zero or negative sizes are ignored, keeping the previous viewport and scaled size.
        if (width > 0 && height > 0) {
            try {
                final int hudHeight = Platform.graphics.getSafeInsetTop() + Platform.graphics.getSafeInsetBottom();
                final int gameHeight = height - hudHeight;
                // True when the game area (the height minus the top and bottom safe insets) is at
                // least 1.5 times as tall as it is wide; then the width is fixed at 640 and the
                // height grows.
                final boolean visibleHUD = (gameHeight / (float) width) >= 3f / 2f;
                if (visibleHUD) {
                    scaledWidth = WIDTH;
                    final int rawScaledWidth = Display.convertWidth(width);
                    final float scale = scaledWidth / rawScaledWidth;
                    // For raw sizes 1080 by 2250, scale is about 0.593 and scaledHeight about
                    // 1333.
                    this.scaledHeight = scale * Display.convertHeight(gameHeight);
                    // Bottom is scaledHeight and top is 0, so logical y grows downward.
                    tmp.setToOrtho(0, scale * rawScaledWidth, this.scaledHeight, 0, 0, 1);
                    transform.setProjection(tmp);
                    this.events.setTransform(tmp);
                    // The viewport starts above the bottom safe inset and covers only the game
                    // height.
                    setScissors(0, Platform.graphics.getSafeInsetBottom(), width, gameHeight);
                } else {
                    // Wider windows get a fixed 640 by 960 view, centred horizontally with bars at
                    // the sides.
                    scaledWidth = WIDTH;
                    scaledHeight = HEIGHT;
                    final int rawScaledHeight = Display.convertHeight(gameHeight);
                    final float scale = this.scaledHeight / rawScaledHeight;
                    final int rawScaledWidth = Display.convertWidth(width);
                    // Raw width left over after fitting 640 units: raw 1500 by 1500 gives scale
                    // 0.64, 640 units need 1000, so remainingWidth is 500.
                    final int remainingWidth = rawScaledWidth - Math.round(this.scaledWidth / scale);
                    // The leftover width converted back to window pixels, half of it on each side.
                    final int croppedWidth = remainingWidth * width / rawScaledWidth;
                    // Input spans the whole window, so touches in the side bars map outside
                    // 0..640; in the example, x runs from -160 to 800.
                    tmp.setToOrtho(-.5f * scale * remainingWidth, scale * (rawScaledWidth - .5f * remainingWidth), scale * rawScaledHeight, 0, 0, 1);
                    this.events.setTransform(tmp);
                    // Rendering covers only the centred part, 0 to 640 wide, matching the scissor
                    // rectangle set next.
                    tmp.setToOrtho(0, scale * (rawScaledWidth - remainingWidth), scale * rawScaledHeight, 0, 0, 1);
                    transform.setProjection(tmp);
                    setScissors(croppedWidth / 2, Platform.graphics.getSafeInsetBottom(), width - croppedWidth, gameHeight);
                }
                GameState.renderer.resize((int) scaledWidth, (int) this.scaledHeight);
                this.viewportManager.dispatchSize((int) scaledWidth, (int) this.scaledHeight);
            } catch (Throwable t) {
                // Errors are handed to ErrorHandler and are not rethrown to the platform.
                logError(t);
            }
        }
    }

    @Override
    public void render() {
        try {
            GameState.profile.resume();
            GameState.profile.pause();
            // Queued input is dispatched before the updates, so it takes effect in this frame.
            for (Event event; (event = this.events.poll()) != null; ) {
                root.dispatch(event);
            }

            final float dt = Platform.graphics.getDeltaTime();
            GameState.mainStage.update(dt);
            if (GameState.activeStage != GameState.mainStage) GameState.activeStage.update(GameState.session.getBaseScale());
            if (GameState.session != null) GameState.session.flushTasks();
            GameState.world.dispatchUpdate(dt);
            GameState.renderer.resume();
            // The stored viewport is reapplied each frame before clearing and drawing the UI tree.
            applyViewport();
            Platform.gl.glClearColor(0, 0, 0, 1);
            // GL_COLOR_BUFFER_BIT
            Platform.gl.glClear(16384);
            mainRenderer.visit(this.root);
        } catch (Throwable t) {
            // Any throwable in a frame goes to ErrorHandler, so render returns normally and the
            // next frame still runs.
            logError(t);
        }
    }

    public void setInputEnabled(boolean value) {
        // Does nothing until setInputListener has been called.
        if (inputListener != null) inputListener.onChanged(value);
    }

    private void logError(Throwable t) {
        ErrorHandler.handle(t);
    }

    private boolean isNotDesktop() {
        return Platform.app.getType() != App.Type.Desktop;
    }

    public TouchDispatcher getUiRoot() {
        return root;
    }

    public ViewTransform getOverlayViewport() {
        return this.overlayViewport;
    }

    public RenderPass getOverlayRenderer() {
        return this.overlayRenderer;
    }

    public float getScaledHeight() {
        return scaledHeight;
    }

    public float getScaledWidth() {
        return scaledWidth;
    }

    public void applyViewport() {
        // Public so that code which changes the viewport can restore the game's own.
        Display.setViewport(vpx, vpy, vpw, vph);
    }

    public void setInputListener(Listener inputListener) {
        this.inputListener = inputListener;
    }
}
