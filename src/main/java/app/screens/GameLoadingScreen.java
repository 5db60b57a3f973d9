/*
 * Starts or restores a game session behind a loading label, a percentage and a spinner, and hands
 * over to GameScene once the session and the game-scope assets are both ready. onAttach builds the
 * UI, creates the session, joins listener lists on the Registry held in GameState.camera, starts
 * the simulation and queues the game assets. Depending on which list was joined, readiness arrives
 * through onMove or onOpen; both queue the map tiles and set ready. onResume checks the asset
 * progress and pushes GameScene. onFailure either offers to resume from the last valid frame or
 * reports the error, and both paths stop the session and leave the listener lists.
 */
package app.screens;

import app.chat.Spinner;
import app.config.GameState;
import app.deck.Assets;
import app.deck.Palette;
import app.error.CodedException;
import app.events.FailureListener;
import app.events.MoveListener;
import app.events.OpenListener;
import app.maps.Options;
import app.session.GameSession;
import app.session.SimulationException;
import app.ui.RichTextLabel;
import app.ui.TextWidget;
import app.ui.TextureImage;
import assets.AssetGateway;
import assets.AssetScope;
import color.ColorUtils;
import com.valdarix.ladder.entities.GameInfo;
import com.valdarix.scenegraph.ui.InteractiveElement;
import commands.ErrorReporter;
import files.GameFile;
import game.Registry;
import game.entities.ActorComponent;
import game.entities.ItemComponent;

import saves.SaveFiles;

import screens.Screen;

import text.Alignment;

import ui.layout.WidgetRegistry;
import ui.transition.FrontFadeTransition;

import java.util.UUID;

public class GameLoadingScreen extends Screen implements OpenListener, MoveListener, FailureListener {
    private GameSession game;
    private Registry eventBus;
    private boolean ready;
    private TextWidget progressLabel;
    /**
     * The shared asset gateway, used for both the queues and the progress checks.
     */
    private final AssetGateway progress = GameState.assets;

    private final ActorComponent setup;
    private final ItemComponent options;
    private final GameFile saveFile;
    private final int version;
    private final boolean season;
    private boolean resume;
    /**
     * MAX_VALUE marks "no turn given". getTurnNumber then falls back to the game info's current
     * turn.
     */
    private int turnNumber = Integer.MAX_VALUE;
    private GameInfo gameInfo;

    public GameLoadingScreen(ActorComponent setup, ItemComponent options, boolean showEnemyTrophies) {
        this.setup = setup;
        this.options = options;
        this.saveFile = null;
        this.season = showEnemyTrophies;
        // The version of a new game comes from setup.range.
        this.version = setup.range;
    }

    public GameLoadingScreen(GameInfo gameInfo, GameFile saveFile) {
        this.setup = null;
        this.options = null;
        this.saveFile = saveFile;
        this.version = gameInfo.version;
        this.season = gameInfo.season;
        this.gameInfo = gameInfo;
    }

    /**
     * This resume constructor has no game info and sets the turn to 0, so its progress uses the
     * no-replay formula unless resumeGame overrides the turn.
     */
    public GameLoadingScreen(int version, boolean season, GameFile saveFile, boolean resume) {
        this.setup = null;
        this.options = null;
        this.saveFile = saveFile;
        this.version = version;
        this.season = season;
        this.resume = resume;
        turnNumber = 0;
    }

    public GameLoadingScreen(GameInfo gameInfo, GameFile saveFile, int turnNumber) {
        this.setup = null;
        this.options = null;
        this.saveFile = saveFile;
        this.turnNumber = turnNumber;
        this.version = gameInfo.version;
        this.season = gameInfo.season;
        this.gameInfo = gameInfo;
    }

    private float getProgress() {
        int turnNumber = getTurnNumber();
        float gameProgress = progress.getProgress(AssetScope.Game);
        // With turns to replay, the simulation fills one half of the bar and asset loading the other
        gameProgress = turnNumber > 0 ? (ready ? 0.5f : game.getDelay() * 0.5f / turnNumber) + gameProgress * 0.5f : (ready ? 0.1f : 0f) + gameProgress * 0.9f;
        return Math.max(0, Math.min(1, gameProgress));
    }

    private int getTurnNumber() {
        // Both 0 and MAX_VALUE fall back. For example, game info with currentTurnNumber 12 gives
        // 12, and no game info gives 0.
        if (turnNumber <= 0 || turnNumber == Integer.MAX_VALUE) {
            if (gameInfo != null) return gameInfo.currentTurnNumber;
            return 0;
        }
        return turnNumber;
    }

    @Override
    public boolean canPop() {
        // The loading screen refuses to be popped.
        return false;
    }

    @Override
    public void onAttach() {
        GameState.progress.play("music/The Path of the Goblin King.mp3");

        // The UI must exist before onResume writes progressLabel, and initGame must come first
        // because applySetup uses the session it creates.
        buildLoadingUi();
        initGame();
        applySetup();

        progress.queue(Assets.hudTheme, AssetScope.Game);
        progress.queue(Assets.cardAtlas, AssetScope.Game);
        progress.queue(Assets.projectileSheet, AssetScope.Game);
        progress.queue(Assets.bloodDecal, AssetScope.Game);
        progress.queue(Assets.levelUpBeam, AssetScope.Game);
    }

    private void buildLoadingUi() {
        TextureImage background = new TextureImage(GameState.assets.load(Assets.sharedTheme).find("quad"));
        background.setColor(ColorUtils.black);
        background.setSize(GameState.game.getScaledWidth(), GameState.game.getScaledHeight());
        add(background);

        RichTextLabel label = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        label.setAlignment(Alignment.CENTER);
        label.setColor(Palette.primaryTextColor);
        label.setWidth(GameState.game.getScaledWidth());
        label.setText("Loading game");
        label.setY((GameState.game.getScaledHeight() - 60f) * 0.5f);
        add(label);

        progressLabel = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        progressLabel.setAlignment(Alignment.CENTER);
        progressLabel.setColor(Palette.primaryTextColor);
        progressLabel.setWidth(GameState.game.getScaledWidth());
        progressLabel.setY(label.getY() + label.getTextHeight() + 6f);
        add(progressLabel);

        Spinner spinner = new Spinner();
        // Half the label width, which is the screen width, puts the spinner at the horizontal
        // center.
        spinner.setX(label.getWidth() * 0.5f);
        spinner.setY(progressLabel.getY() + progressLabel.getTextHeight() + 10f + spinner.getHeight());
        spinner.setIconColor(Palette.primaryTextColor);
        add(spinner);
    }

    private void initGame() {
        game = GameSession.create(null, version, season, saveFile, setup, resume);
        eventBus = GameState.camera;

        // A replayed save listens on wallets and answers with onMove. A new or resumed game
        // listens on heroes and answers with onOpen.
        if (saveFile != null && !resume) {
            eventBus.wallets.add(this);
        } else {
            eventBus.heroes.add(this);
        }
        // This registration stays in place until onResume switches to GameScene or the load fails.
        eventBus.trophies.add(this);
    }

    private void applySetup() {
        // The raw turn number is passed here, which may be MAX_VALUE, not the fallback from
        // getTurnNumber.
        game.startSimulation(setup, options, turnNumber);
    }

    @Override
    public void onMove() {
        eventBus.wallets.remove(this);

        onGameReady();
    }

    @Override
    public void onResume() {
        // Both checks are needed: onGameReady queues the map tiles as it sets ready, so the tiles
        // must also finish before GameScene is pushed.
        if (progress.isFinished(AssetScope.Game) && ready) {
            eventBus.trophies.remove(this);
            GameState.renderer.pushScreen(new GameScene(), FrontFadeTransition.INSTANCE, true);
        }

        progressLabel.setText(GameState.input.formatPercent(getProgress(), 0) + "%");
    }

    @Override
    public void onOpen() {
        eventBus.heroes.remove(this);

        onGameReady();
    }

    private void onGameReady() {
        Options mapInfo = game.getMapInfo();
        // The tiles are queued before ready is set, so the finished check in onResume covers them.
        if(mapInfo != null) progress.enqueue(mapInfo.getTilesPath(game.getConfig()),
            WidgetRegistry.class, AssetScope.Game
        );
        ready = true;
    }

    @Override
    public void onFailure(Throwable e) {
        // Only a SimulationException caused by a CodedException with a positive code gets the
        // resume dialog. A code of 0 or below falls through to error reporting.
        if ((e instanceof SimulationException) && e.getCause() instanceof CodedException) {
            CodedException codedException = (CodedException) e.getCause();
            if(codedException.getCode() > 0) {
                ChoiceDialog dialog = new ChoiceDialog("Some frames were lost", "Probably the app was closed without the last frames properly written.\nDo you want to resume the game from the last valid frame?", "Yes", "No");
                dialog.addFirstClickListener(m -> resumeGame(codedException, m));
                dialog.addSecondClickListener(GameLoadingScreen::returnToMainMenu);
                GameState.renderer.pushDialog(dialog);

                disposeGame();
                return;
            }
        }

        // The game id comes from the session, or failing that from the save file. A parse error is
        // logged and reporting goes on without an id.
        UUID gameId = game.getSessionId();
        if (gameId == null && saveFile != null) {
            try {
                gameId = SaveFiles.readGameId(saveFile);
            } catch (Exception e2) {
                GameState.log.error("GameLoadingScreen", "Failed to parse game id from " + saveFile + ", will continue without save game.", e2);
            }
        }

        if (gameId == null) {
            ErrorReporter.report(e);
        } else {
            ErrorReporter.reportWithGame(gameId, e, "simload");
        }

        disposeGame();
    }

    private void disposeGame() {
        // This clears GameState.session; the game field of this screen is left as is.
        if (GameState.session != null) {
            GameState.session.stopSimulation();
            GameState.session = null;
        }
        // The discarded screen leaves every listener list it joined in initGame.
        eventBus.trophies.remove(this);
        eventBus.wallets.remove(this);
        eventBus.heroes.remove(this);
    }

    private void resumeGame(CodedException e, InteractiveElement m) {
        GameState.renderer.popBack();
        // All screens are popped first, so the new loading screen starts alone, with the error
        // code as its turn number. It resumes the same save with this screen's version and season,
        // which a load without gameInfo has too.
        GameLoadingScreen screen = new GameLoadingScreen(version, season, saveFile, false);
        // The error code replaces the constructor's 0, so getTurnNumber returns it when it is
        // positive.
        screen.turnNumber = e.getCode();
        screen.gameInfo = gameInfo;
        GameState.renderer.push(screen);
    }

    private static void returnToMainMenu(InteractiveElement m) {
        GameState.renderer.popBack();
    }
}
