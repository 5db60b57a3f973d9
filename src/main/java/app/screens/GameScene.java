/*
 * Runs the in-game screen: builds the board, touch layer and UI panels on attach, turns touch and
 * scroll input into board scrolling and tile selection, and turns game-model events into views,
 * effects, chat lines and sounds. Actors arriving through onSubmit are routed by type to view
 * builders (towers onto tiles, units into the depth layer with health bars, traps onto tiles,
 * items as icons) and are taken down again in onActorRemoved. The listener lists joined in
 * onAttach and registerPlayerListeners are left again in dispose, which also stops the simulation
 * and clears GameState.session and GameState.screen. Transitions move the menu and bottom bars
 * between this screen and the UI root and tween them in or out. selectedTile and commandMenu are
 * shared selection state kept in step by selectTile, deselectTile and clearSelection.
 */
package app.screens;

import app.tutorial.TutorialOverlay;
import app.tutorial.TutorialRules;

import app.deck.Assets;
import app.deck.ColorLookup;
import app.deck.Palette;

import com.valdarix.scenegraph.ui.InteractiveElement;
import com.valdarix.ui.widgets.CommandWidget;

import app.ui.RichTextLabel;
import app.ui.TextWidget;
import app.ui.TextureImage;
import app.ui.Group;

import ui.transition.FadeTransition;
import ui.transition.PageFadeTransition;
import ui.transition.Transition;
import ui.transition.VerticalSlideTransition;

import app.chat.ActionsBar;
import app.chat.ChatPanel;
import app.chat.FlashQuad;
import app.chat.ProgressBar;
import app.chat.StatsBar;
import app.chat.TintedQuad;
import app.chat.WaveStatusPanel;

import ui.listeners.SizeListener;
import ui.listeners.DragListener;
import ui.listeners.TouchListener;

import creeps.Board;
import creeps.IsoActor;
import creeps.BoardBuilder;
import creeps.Creep;
import creeps.CreepIcon;
import creeps.ModelActor;
import creeps.ModelImageActor;
import creeps.ByPriorityComparator;
import creeps.Projectile;
import creeps.TowerActor;
import creeps.UnitView;

import boss.HorsemanBoss;

import effects.SnowEmitter;
import effects.SpellEffects;

import trophies.TrophySequence;

import game.Toggle;
import game.GameMode;
import game.Registry;
import game.Unit;
import game.Cultist;

import game.effect.AttachedEffect;
import game.effect.BigGunEffect;
import game.effect.EngineHum;
import game.effect.HoverBob;
import game.effect.LaserBeamEffect;
import game.effect.LightningEffect;
import game.effect.ShieldFade;

import game.unit.Combatant;
import game.unit.MonsterType;

import app.items.BaseItem;
import app.items.BowlingBall;

import hero.Hero;

import achievement.Quest;

import app.model.Actor;

import app.content.Adventurer;

import app.trap.TrapEntity;

import wizard.Wizard;

import events.ScrollEvent;
import events.TouchEvent;
import events.TouchPhase;

import app.events.CombatTextListener;
import app.events.DefeatListener;
import app.events.ErrorListener;
import app.events.FloatingMessageListener;
import app.events.DropListener;
import app.events.LevelListener;
import app.events.MeasureListener;
import app.events.NotificationListener;
import app.events.UseListener;
import app.events.VisitListener;
import app.events.ResizeListener;
import app.events.FailureListener;
import app.events.ActorRemovedListener;
import app.events.DisconnectListener;
import app.events.ExitListener;
import app.events.IndexListener;
import app.events.ZoneListener;
import app.events.SoundListener;
import app.events.SubmitListener;

import game.entities.NameComponent;
import game.entities.ToggleComponent;
import game.entities.TraitListComponent;

import app.config.GameState;

import app.session.GameSession;

import assets.AssetGateway;
import assets.AssetScope;

import app.game.projectile.ProjectileSystem;
import app.game.projectile.Effect;

import app.challenge.ChallengeModule;

import app.interpolator.QuadEaseOut;

import com.badlogic.gdx.math.Vector2;

import color.ColorUtils;

import com.badlogic.gdx.Gdx;

import text.Alignment;

import commands.ErrorReporter;

import animation.ColorTween;
import animation.FloatTween;

import screens.Screen;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class GameScene extends Screen implements TouchListener, SubmitListener, ActorRemovedListener, DragListener,
       ProjectileSystem.EffectFactory, LevelListener, MeasureListener, VisitListener, DropListener, NotificationListener,
       FloatingMessageListener, CombatTextListener, SoundListener, ErrorListener, DefeatListener, DisconnectListener,
       ExitListener, IndexListener, ResizeListener, UseListener, FailureListener, SizeListener, ZoneListener {
    /**
     * Scratch vector overwritten on every selectTile call when converting the tile position to
     * menu coordinates; being static, it is shared by all instances.
     */
    private static final Vector2 tempVector = new Vector2();
    private final AssetGateway theme;
    private final GameSession session;
    /**
     * Its self() object is the monitor onResume holds while effects attach and actors update.
     */
    private final Toggle renderLock;
    private final Registry events;
    /**
     * Obtained from session.getRandom(); onResume hands this screen to it as the EffectFactory, so
     * its projectiles come back through createEffect.
     */
    private final ProjectileSystem inputProcessor;
    private Board board;
    private InteractiveElement touchLayer;
    private ActionsBar bottomPanel;
    private StatsBar menuBar;
    private ChatPanel chatPanel;
    private TutorialOverlay infoPanel;
    private TintedQuad backdrop;
    private FlashQuad hintLayer;
    private CommandWidget commandMenu;
    private UnitView selectedTile;
    /**
     * Screen y where the current touch began; onTouch measures from it to tell taps from drags.
     */
    private float touchStartY;
    /**
     * Screen y of the previous touch event, so each Move scrolls only by the distance since then.
     */
    private float lastTouchY;
    private SpellEffects spellEffects;
    private SnowEmitter snowEffect;
    /**
     * False while onAttach runs session.refreshModules, so addTowerView skips updateMiniStats
     * until one call at the end of onAttach covers all towers.
     */
    private boolean ready;
    /**
     * Every wizard whose stanceTracker this screen joined, kept so dispose can leave each list.
     */
    private final List<Wizard> registeredPlayers = new ArrayList<>();

    /**
     * Copies the GameState references once; these fields keep pointing at the same objects even
     * after dispose sets GameState.session to null.
     */
    public GameScene() {
        theme = GameState.assets;
        renderLock = GameState.analytics;
        session = GameState.session;
        events = GameState.camera;

        inputProcessor = session.getRandom();
    }

    /**
     * Static so it can be passed as GameScene::sendItemNotice to ElementRewardScreen; it reads
     * GameState.session at call time rather than the field, so a session must be current when the
     * reward screen calls it.
     */
    static private void sendItemNotice(Hero potion) {
        TraitListComponent itemNotice = new TraitListComponent();
        itemNotice.trait = potion.getClassDef();
        GameState.session.addEvent(itemNotice);
    }

    /**
     * Used only when session.getUsed() is above 1: the local player's tower keeps full size and
     * gets priority 1, while any other player's tower is halved in size and nudged inside the
     * shared tile by its owner's relative slot. Example: local id 2, owner 3 gives slot index 2,
     * so the tower shifts by (+0.25, -0.25) with priority 2; owner 1 gives index 1, shift (+0.2,
     * +0.2), priority 3.
     */
    private void placeInSlot(TowerActor owner, int slot) {
        int localPlayerId = session.getCapacity();
        if (slot == localPlayerId) {
            owner.priority = 1;
            return;
        }

        // An index outside 1 to 3 matches no case, so the tower gets no offset and keeps its
        // priority but is still scaled to half.
        int pos = toSlotIndex(slot, localPlayerId);
        switch (pos) {
            case 1:
                owner.gridX += 0.2f;
                owner.gridY += 0.2f;
                owner.priority = 3;
                break;
            case 2:
                owner.gridX += 0.25f;
                owner.gridY += -0.25f;
                owner.priority = 2;
                break;
            case 3:
                owner.gridX += -0.25f;
                owner.gridY += 0.25f;
                owner.priority = 1;
                break;
        }

        owner.setScale(0.5f);
    }

    /**
     * The id of the player an actor belongs to: a wizard's own id, the owning wizard's id for
     * other actors, and 0 for actors without an owner.
     */
    private static int getOwnerId(Actor actor) {
        if (actor instanceof Wizard) {
            return ((Wizard) actor).health;
        }
        Wizard owner = actor.getWizard();
        return owner != null ? owner.health : 0;
    }

    /**
     * Closes the gap left by the local player's slot so other players number consecutively.
     * Example with local id 2: slot 1 stays 1, slot 3 becomes 2, slot 4 becomes 3. placeInSlot
     * returns before calling this when slot equals the local id.
     */
    private int toSlotIndex(int slot, int localPlayerId) {
        return slot > localPlayerId ? slot - 1 : slot;
    }

    /**
     * Moves the board view by the given distance (positive or negative).
     * The board position is clamped to its scroll bounds.
     * @param by the number of pixels to move.
     */
    private void scrollBy(float by) {
        setBoardY(board.getY() + by);
    }

    /**
     * With a tutorial overlay present, only the tile it focuses can be selected. The tile is
     * highlighted, and if it holds a tower every tile in the square around it is highlighted too;
     * with radius 2 that is 5 by 5 cells, the centre tile included again. The command menu is then
     * shown at the tile.
     */
    private void selectTile(UnitView tile) {
        if (infoPanel != null) {
            if (!infoPanel.isFocused(tile)) return;
        }

        showTileHighlight(tile);
        if (tile.tower != null) {
            // Radius comes from rounding the tower model's initiative, for example 2.4 gives 2 and
            // 2.5 gives 3.
            int radius = getTileRadius(tile);
            for (int x = -radius; x <= radius; ++x) {
                for (int y = -radius; y <= radius; ++y) {
                    // pickUnitAt yields null for cells with no tile, such as those past the board
                    // edge; these are skipped.
                    UnitView tile2 = board.pickUnitAt(tile.gridX + x, tile.gridY + y);
                    if (tile2 != null) showTileHighlight(tile2);
                }
            }
        }

        // calculate menu position
        Vector2 menuPos = board.localToGlobal(tile.screenX, tile.screenY, tempVector);
        // The board gives global coordinates, which are turned into this screen's local space
        // because commandMenu is a child of this screen.
        globalToLocal(menuPos.x, menuPos.y, menuPos);

        commandMenu.setVisible(true);
        commandMenu.setPosition(menuPos.x, menuPos.y);
        commandMenu.show(tile);
        // Stored after the menu is shown so onTouch and clearSelection can find and undo this
        // selection.
        selectedTile = tile;

        if (infoPanel != null)
            infoPanel.forwardTouch(tile);
    }

    /**
     * Reads tile.tower without a null check; selectTile and deselectTile call it only when
     * tile.tower is set.
     */
    private int getTileRadius(UnitView tile) {
        return Math.round(tile.tower.model.getInitiative());
    }

    /**
     * Tweens over 0.1 s from the icon's current colour, so interrupting a selection tween starts
     * from the colour reached so far rather than from TILE_SELECTED.
     */
    private void hideTileHighlight(UnitView tile) {
        TextureImage icon = tile.image;
        GameState.mainStage.tween(tile)
                .setDuration(0.1f)
                .setEasing(QuadEaseOut.INSTANCE)
                .addListener(new ColorTween(icon.getColor(), Palette.TILE_DESELECTED, icon::setColor));
    }

    /**
     * Registered in initPanels only when the chat panel is interactive, which requires
     * session.getUsed() above 1 and no replay.
     */
    private void sendChatMessage(String text) {
        // The game sets the sender's player id on the event.
        NameComponent chat = new NameComponent();
        chat.label = text;
        session.addEvent(chat);
    }

    /**
     * Slides the bar up to y equal to minus its height, fully above the screen; showMenuBar slides
     * it back to 0, both over 0.25 s.
     */
    private void hideMenuBar() {
        GameState.mainStage.tween(menuBar)
                .setDuration(0.25f)
                .addListener(new FloatTween(menuBar.getY(), -menuBar.getHeight(), menuBar::setY));
    }

    private void showMenuBar() {
        GameState.mainStage.tween(menuBar)
                .setDuration(0.25f)
                .addListener(new FloatTween(menuBar.getY(), 0, menuBar::setY));
    }

    /**
     * Must run before any call that touches board, such as onResize, setBoardY or the actor
     * callbacks. The snow emitter is optional, while spellEffects is always created and added to
     * the range layer after it.
     */
    protected void initBoard() {
        BoardBuilder builder = new BoardBuilder(theme, session.getMapInfo(),
                session.getConfig());

        builder.build();

        board = builder.getBoard();
        add(board);

        snowEffect = builder.getSnowEffect();
        if (snowEffect != null)
            board.rangeLayer.add(snowEffect);

        spellEffects = new SpellEffects();
        board.rangeLayer.add(spellEffects);
    }

    /**
     * Touch events reach onTouch, and scroll events reach the handler taking a ScrollEvent,
     * onDrag.
     */
    private void initTouchLayer() {
        touchLayer = new InteractiveElement();
        touchLayer.setTouchable(true);
        touchLayer.onTouch.add(this);
        touchLayer.onScroll.add(this);
        add(touchLayer);
    }

    /**
     * Optional parts are created only when needed: the backdrop only with a ChallengeModule and
     * the tutorial overlay only when session.getSettings() is non-null, so later code null-checks
     * both. The chat panel is half the scaled screen height, and the command menu starts hidden
     * until a tile is selected.
     */
    protected void initPanels() {
        if (session.hasModule(ChallengeModule.class)) {
            backdrop = new TintedQuad();
            add(backdrop);
        }

        chatPanel = new ChatPanel(session.getUsed() > 1 && !session.isReplay());
        chatPanel.setHeight(Math.round(GameState.game.getScaledHeight() * 0.5f));
        GameState.game.getUiRoot().add(chatPanel);

        if (chatPanel.isInteractive()) {
            chatPanel.messageListeners.add(this::sendChatMessage);
        }

        menuBar = new StatsBar();
        GameState.game.getUiRoot().add(menuBar);

        bottomPanel = new ActionsBar();
        GameState.game.getUiRoot().add(bottomPanel);

        Group statusPanel = new WaveStatusPanel();
        statusPanel.setX(10);
        // Overlaps the menu bar by 20 px; with the bar at y 0 and 60 px high the panel sits at y
        // 40.
        statusPanel.setY(menuBar.getY() + menuBar.getHeight() - 20);
        add(statusPanel);

        commandMenu = new CommandWidget();
        commandMenu.setVisible(false);
        add(commandMenu);

        // Full-screen flash layer used by the float onResize overload when the watched value
        // drops.
        hintLayer = new FlashQuad();
        hintLayer.setSize(GameState.game.getScaledWidth(), GameState.game.getScaledHeight());
        add(hintLayer);

        TrophySequence settings = session.getSettings();
        if (settings != null)
        {
            infoPanel = new TutorialOverlay(settings);
            GameState.game.getUiRoot().add(infoPanel);
        }
    }

    /**
     * GameState.screen is set first, and the board, touch layer and panels are built before
     * session.restore(). The ready flag stays false during restore, so towers added in that window
     * skip updateMiniStats. Defeat, victory and pending rewards are checked only after the listeners
     * are registered.
     */
    @Override
    public void onAttach() {
        GameState.screen = this;
        session.initCommands();
        initBoard();
        initTouchLayer();
        initPanels();
        ready = false;
        session.refreshModules();
        ready = true;

        // Each of these lists is left again in dispose; a registration added here needs a matching
        // removal there.
        events.emotes.add(this);
        events.combatTexts.add(this);
        events.notices.add(this);
        events.sounds.add(this);
        events.maps.add(this);
        events.runes.add(this);
        events.playerSettings.add(this);
        events.grids.add(this);
        events.waves.add(this);
        events.wizardStates.add(this);
        events.trophies.add(this);
        events.towers.add(this);
        events.defeat.add(this);

        // session.events is joined only with session.getUsed() above 1, and dispose repeats the
        // same check before leaving it.
        if (session.getUsed() > 1) {
            session.events.add(this);
        }
        GameState.game.viewportManager.add(this);
        GameState.game.setInputEnabled(true);

        // Covers a game that was already lost or won before this screen existed; onDisconnect
        // plays the victory sound and pushes a winning RewardsDialog.
        if (session.isDefeated()) {
            onDefeat();
        }

        if (session.isVictorious()) {
            onDisconnect();
        }

        session.getLocalPlayer().queueTracker.listeners.add(this);
        // Rewards queued before the screen attached are offered at once; later ones arrive through
        // queueTracker callbacks.
        if (session.getLocalPlayer().queuedCount > 0) {
            showPendingRewards(session.getLocalPlayer());
        }
        updateMiniStats();
        // Hidden for the length of the game; dispose shows it again.
        GameState.network.hide();
    }

    /**
     * Moves the chat from the UI root into this screen; moveChatToOverlay does the reverse, and
     * dispose uses the chat's current parent to decide whether to dispose it.
     */
    public void moveChatToTop() {
        chatPanel.removeFromParent();
        add(chatPanel);
    }

    /**
     * The touch layer and board viewport start just below the menu bar and fill the rest of the
     * height; the board's y is then re-clamped because the lower scroll bound depends on screen
     * height.
     */
    @Override
    public void onResize(int width, int height) {
        positionBottomPanel();
        chatPanel.setY(height - bottomPanel.getHeight() + 21);
        touchLayer.setY(menuBar.getHeight()); // move below menu bar
        touchLayer.setWidth(width);
        touchLayer.setHeight(height - menuBar.getHeight());
        board.viewport.y = touchLayer.getY();
        board.viewport.width = touchLayer.getWidth();
        board.viewport.height = touchLayer.getHeight();
        setBoardY(board.getY()); // clamp the board to the new bounds
        hintLayer.setSize(width, height);
        if (backdrop != null)
            backdrop.setSize(width, height);
    }

    /**
     * Clamps y to the range from board.getMinScrollY(scaledHeight) up to board.getMaxScrollY();
     * with a maximum of 0, a request for 15 becomes 0. The snow origin follows at -y so snow keeps
     * covering the visible viewport.
     */
    public void setBoardY(float y) {
        if (y > board.getMaxScrollY()) y = board.getMaxScrollY();
        else if (y < board.getMinScrollY(GameState.game.getScaledHeight())) y = board.getMinScrollY(GameState.game.getScaledHeight());
        board.setY(y);

        if (snowEffect != null)
            snowEffect.setOrigin(0, -y, board.viewport.width, board.viewport.height);
    }

    public void moveChatToOverlay() {
        chatPanel.removeFromParent();
        GameState.game.getUiRoot().add(chatPanel);
    }

    /**
     * Tween callback: sets the visible panel height, then repositions the panel so that height
     * shows above the screen's bottom edge.
     */
    private void scrollBottomPanel(float offset) {
        bottomPanel.setPanelHeight(offset);
        positionBottomPanel();
    }

    /**
     * Ignored in replays. With session.getUsed() above 1 a pause or resume is reported in chat
     * under the player's name; alone, input is turned off while paused and back on when resumed.
     */
    @Override
    public void onLevel(int playerId, boolean isPaused) {
        if (session.isReplay()) {
            return;
        }

        if (session.getUsed() > 1) {
            Wizard player = session.getPlayer(playerId);
            if (isPaused) {
                postChatText(ChatPanel.formatMessage(player.wizardName, playerId, " has paused the game."));
            } else {
                postChatText(ChatPanel.formatMessage(player.wizardName, playerId, " has resumed the game."));
            }
        } else {
            GameState.game.setInputEnabled(!isPaused);
        }
    }

    public void postChatText(String text) {
        chatPanel.addQuickMessage(text);
    }

    public void showChatMessage(String text, int duration) {
        chatPanel.addMessage(text, duration);
    }

    /**
     * Builds a rich-text line such as "<element name> drop: <tower name>", with the element name
     * in its element colour and the tower name in its card-frame colour.
     */
    public void announceTowerDrop(Adventurer tower) {
        StringBuilder text = new StringBuilder();

        RichTextLabel.appendColorTag(text, ColorLookup.elementColor(tower.getDescription()));
        text.append(tower.getDescription().getName());
        RichTextLabel.appendColorEnd(text);

        text.append(" drop: ");

        RichTextLabel.appendColorTag(text, ColorLookup.cardFrameColor(tower));
        text.append(tower.getName());
        RichTextLabel.appendColorEnd(text);

        postChatText(text.toString());
    }

    /**
     * Flashes the hint layer only when the new value is below the old one; equal or higher values
     * do nothing.
     */
    @Override
    public void onResize(float oldHealth, float newHealth) {
        if (newHealth < oldHealth) {
            hintLayer.setVisible(true);
            hintLayer.fadeOutFlash();
        }
    }

    /**
     * Does nothing while this screen is the renderer's current one; when covered, a pinned menu
     * bar slides in and an unpinned one slides out.
     */
    @Override
    public void onSize(int width, int height) {
        if (GameState.renderer.current() == this) {
            return;
        }
        if (menuBar.isPinned()) {
            showMenuBar();
        } else {
            hideMenuBar();
        }
    }

    /**
     * Never lets the screen pop directly; it pushes an ExitConfirmDialog and returns false.
     */
    @Override
    public boolean canPop() {
        GameState.renderer.pushDialog(new ExitConfirmDialog());
        return false;
    }

    @Override
    public void playSound(String sound, String category, float volume) {
        GameState.profile.play(sound, category, volume);
    }

    /**
     * A non-animated outgoing transition clears any tile selection and hides the command menu.
     */
    @Override
    public void onTransitionOut(Transition t) {
        super.onTransitionOut(t);
        if (!t.isAnimated()) {
            clearSelection();
        }
    }

    /**
     * Without animation, a hidden menu bar (y below 0) slides back and the bottom panel grows back
     * to its full height over 0.25 s. With animation, both bars are moved to the UI root.
     */
    @Override
    public void onTransitionIn(Transition t) {
        super.onTransitionIn(t);
        if (t instanceof VerticalSlideTransition) {
            bottomPanel.slideIn();
        }
        if (!t.isAnimated()) {
            if (menuBar.getY() < 0) {
                showMenuBar();
            }
            GameState.mainStage.tween(bottomPanel)
                    .setDuration(0.25f)
                    .addListener(new FloatTween(bottomPanel.getPanelHeight(), bottomPanel.getHeight(), this::scrollBottomPanel));
        } else {
            menuBar.removeFromParent();
            bottomPanel.removeFromParent();
            GameState.game.getUiRoot().add(menuBar);
            GameState.game.getUiRoot().add(bottomPanel);
            // The tutorial's bubbles point at the bars' buttons, so they stay in front of the bars.
            if (infoPanel != null)
                infoPanel.bringToFront();
        }
    }

    /**
     * y is the scaled height minus the visible panel height, for example 800 minus 120 gives 680;
     * at a panel height of 0 the panel sits just below the screen.
     */
    private void positionBottomPanel() {
        bottomPanel.setY(GameState.game.getScaledHeight() - bottomPanel.getPanelHeight());
    }

    /**
     * Without animation, the menu bar is hidden unless pinned, though a fade transition or a
     * RewardsDialog on top hides it even when pinned, and the bottom panel shrinks to 0 over 0.25
     * s. With animation, both bars are moved back into this screen.
     */
    @Override
    public void onCovered(Transition t, boolean isBoundary) {
        super.onCovered(t, isBoundary);
        if (t instanceof VerticalSlideTransition) {
            bottomPanel.slideOut();
        }
        if (!t.isAnimated()) {
            if (!menuBar.isPinned() || (t instanceof FadeTransition) || GameState.renderer.current() instanceof RewardsDialog) {
                hideMenuBar();
            }
            GameState.mainStage.tween(bottomPanel)
                    .setDuration(0.25f)
                    .addListener(new FloatTween(bottomPanel.getPanelHeight(), 0, this::scrollBottomPanel));
        } else {
            menuBar.removeFromParent();
            bottomPanel.removeFromParent();
            add(menuBar);
            add(bottomPanel);
        }
        if (infoPanel != null) {
            // The tutorial overlay is hidden only for fade transitions; nothing here makes it
            // visible again.
            if (t instanceof FadeTransition) {
                infoPanel.setVisible(false);
            }
        }
    }

    /**
     * Effects attach and actors update while holding renderLock.self(), so this work is serialised
     * with any other code locking that object; sorting and snow happen after the lock is released,
     * the snow stepped by the last frame's delta time.
     */
    @Override
    public void onResume() {
        synchronized (renderLock.self()) {
            inputProcessor.attachEffects(this);
            board.updateActors();
        }
        board.sortActors();
        if (infoPanel != null) {
            infoPanel.updateDialogPosition();
        }
        if (snowEffect != null)
            snowEffect.update(Gdx.graphics.getDeltaTime());
    }

    /**
     * The first matching type wins. A Wizard gets listener registration instead of a view, and
     * actors of any other type are ignored here.
     */
    @Override
    public void onSubmit(Actor actor) {
        if (actor instanceof Adventurer) {
            addTowerView((Adventurer) actor);
        } else if (actor instanceof Combatant) {
            addUnitView((Combatant) actor);
        } else if (actor instanceof TrapEntity) {
            addTrapView((TrapEntity) actor);
        } else if (actor instanceof Wizard) {
            registerPlayerListeners((Wizard) actor);
        } else if (actor instanceof BowlingBall) {
            addItemView((BowlingBall) actor);
        }
    }

    /**
     * Undoes what onSubmit set up: the tower's speed listener and tile link, and the unit's health
     * bar and reset listener. Every actor, of any type, is then removed from the board.
     */
    @Override
    public void onActorRemoved(Actor actor) {
        if (actor instanceof Adventurer) {
            Adventurer t = (Adventurer) actor;
            t.speedListeners.listeners.remove(this);

            if (getOwnerId(t) == session.getCapacity()) {
                // Mirrors addTowerView, which links tile and tower only for the local player's
                // towers.
                board.findUnitAtExact(t.getPosX(), t.getPosY()).tower = null;
            }
        } else if (actor instanceof Combatant) {
            // The controller is null for a unit that never got a view, so the shadow step is
            // skipped for it.
            Creep m = (Creep) actor.controller;
            if (m != null) {
                m.removeShadow();
            }

            Combatant w = (Combatant) actor;
            w.resetListeners.listeners.remove(this);

            // back to the regular music once a horseman or time lord leaves the board
            if (w.getZone().difficulty == Cultist.Horseman && w.getZone().mode == GameMode.Game ||
                    w.getZone().difficulty == Cultist.TimeLord) {
                GameState.progress.play("music/" + "The Path of the Goblin King" + ".mp3");
            }
        }
        board.removeModel(actor);
    }

    /**
     * A touch ending within 10 px of its start counts as a tap, and dragging beyond 30 px drops
     * the selection. Example: start at 200, end at 205 is a tap; end at 220 is neither, so the
     * selection stays. Tapping the selected tile again changes nothing, and tapping empty space
     * only deselects, because canSelectTile(null) is false.
     */
    @Override
    public void onTouch(TouchEvent event) {
        final TouchPhase phase = event.phase;
        if (phase == TouchPhase.Begin) {
            touchStartY = event.y;
            lastTouchY = event.y;
        } else if (phase == TouchPhase.Move) {
            // The board follows the finger by the distance moved since the last touch event.
            scrollBy(event.y - lastTouchY);
            lastTouchY = event.y;

            if (selectedTile != null && Math.abs(event.y - touchStartY) > 30) {
                deselectTile(selectedTile);
            }
        } else if (phase == TouchPhase.End) {
            if (Math.abs(event.y - touchStartY) < 10) {
                UnitView tile = asTile(board.pickActorAt(event.x, event.y));
                if (tile != selectedTile) {
                    if (selectedTile != null) {
                        deselectTile(selectedTile);
                    }
                    if (canSelectTile(tile)) {
                        selectTile(tile);
                    }
                }
            }
        }
    }

    /**
     * Each scroll unit moves the board 10 px, so a deltaY of 3 scrolls 30 px, clamped by
     * setBoardY.
     */
    @Override
    public void onDrag(ScrollEvent event) {
        scrollBy(event.deltaY * 10);
    }

    public void clearSelection() {
        if (selectedTile != null) {
            commandMenu.hide();
            deselectTile(selectedTile);
        }
    }

    /**
     * Shows floating text above the actor in the default color.
     */
    public void showFloatingText(Actor actor, String text) {
        showFloatingNotification(actor, text, ColorUtils.white);
    }

    /**
     * Filters run in order: no view, another player's actor, notifications turned off in the
     * profile, or 250 or more overlay children. Actors with owner id 0 show to everyone. The text
     * starts half the unit's height above its screen position, rises 100 px while fading over 2 s,
     * and is then removed.
     */
    public void showFloatingNotification(Actor actor, String text, int color) {
        IsoActor unit = (IsoActor) actor.controller;

        // actor does not have graphics
        if (unit == null)
            return;

        // skip notifications of other players' units
        if (getOwnerId(actor) > 0 && getOwnerId(actor) != session.getCapacity())
            return;

        if (!GameState.scenes.getProfile().notifications)
            return;

        if (board.overlayLayer.getChildCount() >= 250)
            return;

        final TextWidget notification = new RichTextLabel(
                GameState.assets.load(Assets.overlayFont));
        notification.setSnapToGrid(true);
        notification.setAlignment(Alignment.CENTER);
        notification.setPosition(unit.screenX, unit.screenY - unit.getHeight() * 0.5f);
        notification.setColor(color);
        notification.setText(text);

        board.overlayLayer.add(notification);

        GameState.activeStage.tween(notification)
                .setDuration(2)
                .addListener(new FloatTween(1f, 0f, notification::setAlpha))
                .addListener(new FloatTween(notification.getY(), notification.getY() - 100, notification::setY))
                .setOnComplete(notification::removeFromParent);
    }

    /**
     * A tower actor maps to its unitView, which addTowerView sets only for the local player's
     * towers; for other players' towers the result may be null, which makes them unselectable.
     */
    private UnitView asTile(IsoActor actor) {
        if (actor instanceof UnitView) return (UnitView) actor;
        if (actor instanceof TowerActor)
            return ((TowerActor) actor).unitView;
        return null;
    }

    /**
     * Occupied tiles can always be selected; empty buildable tiles only outside replays, since
     * building needs input.
     */
    private boolean canSelectTile(UnitView tile) {
        if (tile == null) return false;
        if (tile.isOccupied()) return true;
        if (tile.isBuildable() && !session.isReplay()) return true;
        return false;
    }

    private void showTileHighlight(UnitView tile) {
        TextureImage icon = tile.image;
        GameState.mainStage.tween(tile)
                .setDuration(0.1f)
                .setEasing(QuadEaseOut.INSTANCE)
                .addListener(new ColorTween(icon.getColor(),
                        Palette.TILE_SELECTED,
                        icon::setColor));
    }

    /**
     * Only the local player's drops are handled, matched by the wizard's health field against
     * session.getCapacity(). When a monster is given, each dropped unit becomes one coloured line
     * of floating text above it.
     */
    @Override
    public void onVisit(Wizard player, Combatant monster, Unit[] notifications) {
        if (player.health != session.getCapacity()) {
            // not us
            return;
        }

        if (monster != null) {
            // construct floating text
            StringBuilder text = new StringBuilder();
            for (Unit u : notifications) {
                RichTextLabel.appendColorTag(text, ColorLookup.cardFrameColor(u));
                text.append(u.getName());
                RichTextLabel.appendColorEnd(text);

                text.append('\n');
            }
            showFloatingText(monster, text.toString());
        }

        // Received cards count as unseen in the card lists until they are looked at.
        for (Unit u : notifications) {
            session.getStatCache().get(u.getClassDef().getKind()).add(u.getClassDef(), u.getRarity());
        }

        // play a sound for each kind of drop
        for (Unit u : notifications) {
            if (u instanceof Adventurer) {
                // The concatenation yields "sounds/tower-01.mp3"; the item and potion branches
                // follow the same pattern.
                GameState.profile.play("sounds/" + "tower" + "-0" + 1 + ".mp3");
                announceTowerDrop((Adventurer) u);
            } else if (u instanceof BaseItem) {
                GameState.profile.play("sounds/" + "item" + "-0" + 1 + ".mp3");
            } else if (u instanceof Hero) {
                GameState.profile.play("sounds/" + "potion" + "-0" + 1 + ".mp3");
            }
        }
    }

    /**
     * Only complete quests of the local player are recorded in the profile.
     */
    @Override
    public void onDrop(Wizard player, Quest negotiation) {
        if (player == session.getLocalPlayer() && negotiation.isComplete()) {
            GameState.scenes.getProfile().completeQuest(negotiation);
        }
    }

    /**
     * The bottom panel slides out because onCovered reacts to the VerticalSlideTransition used
     * here.
     */
    @Override
    public void onDefeat() {
        board.fadeAllTowers();
        GameState.profile.play("sounds/" + "defeat" + ".mp3");
        GameState.renderer.push(new RewardsDialog(session.getSessionId(), false),
                VerticalSlideTransition.INSTANCE);
    }

    private void showBonusRoundIntro(int duration) {
        showChatMessage("\n"+
                "Now, let's test the strength of your build" +
                " in the bonus round...", duration);
    }

    /**
     * Panels whose parent is not this screen are detached and disposed here, while those still
     * under this screen are left alone by these blocks. The tutorial overlay is always disposed.
     */
    @Override
    public void dispose() {
        GameState.network.show();

        if (chatPanel.getParent() != this) {
            chatPanel.removeFromParent();
            chatPanel.dispose();
        }

        if (menuBar.getParent() != this) {
            menuBar.removeFromParent();
            menuBar.dispose();
        }

        if (bottomPanel.getParent() != this) {
            bottomPanel.removeFromParent();
            bottomPanel.dispose();
        }

        disposeInfoPanel();

        // Mirrors the registrations in onAttach, plus the queueTracker, actionSignal and each
        // stored player's stanceTracker.
        events.emotes.remove(this);
        events.combatTexts.remove(this);
        events.notices.remove(this);
        events.sounds.remove(this);
        events.maps.remove(this);
        events.runes.remove(this);
        events.playerSettings.remove(this);
        events.grids.remove(this);
        events.waves.remove(this);
        events.wizardStates.remove(this);
        session.getLocalPlayer().queueTracker.listeners.remove(this);
        events.trophies.remove(this);
        events.towers.remove(this);
        events.defeat.remove(this);
        events.actionSignal.remove(this);
        for (Wizard player : registeredPlayers) {
            player.stanceTracker.listeners.remove(this);
        }
        registeredPlayers.clear();

        if (session.getUsed() > 1) {
            session.events.remove(this);
        }

        // Calls through GameState.session, so it has to run before the next line clears it.
        GameState.session.stopSimulation();
        GameState.session = null;
        GameState.screen = null;

        GameState.game.viewportManager.remove(this);
        GameState.game.setInputEnabled(false);

        super.dispose();
        resetInputMode();
    }

    /**
     * Calls finishLoading on the asset gateway for AssetScope.Game.
     */
    private void resetInputMode() {
        GameState.assets.finishLoading(AssetScope.Game);
    }

    /**
     * Clears the field, so the null checks elsewhere skip the tutorial from then on and a repeat
     * call does nothing.
     */
    public void disposeInfoPanel() {
        if (infoPanel != null) {
            infoPanel.removeFromParent();
            infoPanel.dispose();
            infoPanel = null;
        }
    }

    /**
     * Returns 0 for an unpinned bar, since it can slide away.
     */
    public float getMenuBarHeight() {
        return menuBar.isPinned() ? menuBar.getHeight() : 0;
    }

    public void clearChat() {
        chatPanel.clearMessages();
    }

    /**
     * Posts the message as a chat line under the reporting player's name.
     */
    @Override
    public void onError(int playerId, String errorMessage) {
        Wizard player = session.getPlayer(playerId);
        postChatText(ChatPanel.formatMessage(player.wizardName, playerId, errorMessage));
    }

    /**
     * The level-up effect plays for any owner's tower that has a view, but the text shows only for
     * the local player's. Equal levels take the else branch too, so 3 to 3 shows "Level 3" in the
     * LEVEL_DOWN colour.
     */
    @Override
    public void onMeasure(Actor actor, int oldLevel, int newLevel) {
        boolean isUs = getOwnerId(actor) == session.getCapacity();

        if (actor instanceof Adventurer) {
            TowerActor tower = (TowerActor) actor.controller;
            if (tower != null) {
                // level up effect for everyone, text only for our own towers
                if (newLevel > oldLevel) {
                    spellEffects.spawnLevelUp(tower, true);

                    if (isUs) {
                        showFloatingText(actor, "Level " + newLevel);
                    }
                } else {
                    if (isUs) {
                        showFloatingNotification(actor, "Level " + newLevel, Palette.LEVEL_DOWN);
                    }
                }
            }
        }
    }

    /**
     * Reports the error together with the session id and the tag "simplay".
     */
    @Override
    public void onFailure(Throwable error) {
        ErrorReporter.reportWithGame(session.getSessionId(), error,
                "simplay");
    }

    /**
     * Re-creates the health bar if the creep no longer has one.
     */
    @Override
    public void onUse(Combatant unit) {
        Creep m = (Creep) unit.controller;
        spellEffects.spawnRedBurst(m);
        ensureHealthBar(m);
    }

    /**
     * Plays the victory sound and pushes a RewardsDialog marked as won; onAttach also calls this
     * when the session is already victorious.
     */
    @Override
    public void onDisconnect() {
        GameState.profile.play("sounds/" + "victory" + ".mp3");
        GameState.renderer.push(new RewardsDialog(session.getSessionId(), true),
                VerticalSlideTransition.INSTANCE);
    }

    /**
     * The wave count comes from session.getTiles().getCount(), and the difficulty from
     * session.getClock(). For a value other than the three handled, the sentence ends without the
     * difficulty clause and without a full stop.
     */
    @Override
    public void onExit() {
        GameState.profile.play("sounds/" + "victory" + ".mp3");
        showChatMessage("<c=#a3ee33>Congratulations!</c>", 20);

        String text = "Your defense stood strong against <c=#a3dd33>" + session.getTiles().getCount() + "</c> waves! This is impressive, since Valdarix is not easily beatable";
        switch (session.getClock()) {
            case Hell:
                text += ", especially on <c=#a3dd33>Hell</c> difficulty.";
                break;
            case Nightmare:
                text += ", even on <c=#a3dd33>Nightmare</c> difficulty.";
                break;
            case Normal:
                text += ", even on <c=#a3dd33>Normal</c> difficulty.";
                break;
        }
        showChatMessage(text, 20);

        // announce the bonus round after a short delay
        GameScene scene = this;
        // A tween on a throwaway Object serves as a 4 s timer before the bonus round intro.
        GameState.mainStage.tween(new Object()).setDuration(4).setOnComplete(() -> {
            scene.showBonusRoundIntro(20);
        });
    }

    /**
     * Follows the profile's miniStats setting.
     */
    public void updateMiniStats() {
        board.statsPanel.setVisible(GameState.scenes.getProfile().miniStats);
    }

    /**
     * Creates the bar at most once per creep, stored in its shadow field; onActorRemoved removes
     * it through removeShadow.
     */
    private void ensureHealthBar(Creep m) {
        if (m.shadow == null) {
            ProgressBar progressBar = new ProgressBar(40, 10, 3, 4);
            m.shadow = progressBar;
            board.effectLayer.add(progressBar);
        }
    }

    /**
     * Called by the ProjectileSystem once onResume has attached this screen; the view made by
     * GameState.sound.create is added to the board and returned as the Effect.
     */
    @Override
    public Effect createEffect(app.game.projectile.Projectile params) {
        Projectile effect = GameState.sound.create(params);
        board.addProjectile(effect);
        return effect;
    }

    /**
     * A trap is shown only if its owner has a tower view, since its texture is looked up by
     * display name in that tower's sheet; the pivot matches towers so both sit alike on the tile.
     */
    private void addTrapView(TrapEntity trap) {
        TowerActor tower = (TowerActor) trap.getOwner().controller;
        if (tower != null) {
            ModelImageActor trapView = new ModelImageActor(trap, new TextureImage(tower.getSheet().find(trap.getDisplayName())));
            trapView.setPivotX(0.5f);
            trapView.setPivotY(0.75f);
            attachView(trapView, board.findUnitAtExact(trapView.gridX, trapView.gridY));
        }
    }

    /**
     * Gnomes arrive with a green burst and Horsemen switch the music; onActorRemoved switches it
     * back and drops the reset listener added here.
     */
    private void addUnitView(Combatant unit) {
        final Creep m = createUnitActor(unit);
        ensureHealthBar(m);
        board.depthLayer.add(m);

        if (unit.getZone().race == MonsterType.Gnome) {
            spellEffects.spawnGreenBurst(m);
        }
        if (unit.getZone().difficulty == Cultist.Horseman) {
            GameState.progress.play("music/" + "horsemen-appear-dark-decent" + ".mp3");
        }
        unit.resetListeners.listeners.add(this);
    }

    /**
     * The tile is looked up before placeInSlot shifts gridX and gridY by fractions, so the lookup
     * uses the tower's real grid cell. The tile and tower are linked only for the local player's
     * towers, and asTile and onActorRemoved rely on that.
     */
    private void addTowerView(Adventurer tower) {
        final TowerActor towerView = createTowerActor(tower);
        UnitView tile = board.findUnitAtExact(towerView.gridX, towerView.gridY);

        if (getOwnerId(tower) == session.getCapacity()) {
            tile.tower = towerView;
            towerView.unitView = tile;
        }

        // Multiplayer towers share tiles, so placeInSlot offsets and scales them, and the tile
        // then reorders its children by the priority it set.
        if (session.getUsed() > 1) {
            placeInSlot(towerView, getOwnerId(tower));
        }

        towerView.setPivotX(0.5f);
        towerView.setPivotY(0.75f);
        attachView(towerView, tile);
        if (session.getUsed() > 1) {
            tile.sort(ByPriorityComparator.BY_PRIORITY);
        }
        // Matched by the removal in onActorRemoved.
        tower.speedListeners.listeners.add(this);
        if (getOwnerId(tower) == session.getCapacity()) {
            towerView.addRangeIndicator(board.statsPanel);
        }

        // While onAttach is still restoring, updateMiniStats is deferred to its single call at the
        // end.
        if (ready) {
            updateMiniStats();
        }
    }

    private void addItemView(BowlingBall item) {
        CreepIcon iv = new CreepIcon(item);
        board.depthLayer.add(iv);
    }

    private void registerPlayerListeners(Wizard player) {
        // The loot of every player arrives batched through one game-wide signal, so it is joined
        // once however many players there are.
        events.actionSignal.addIfAbsent(this);
        player.stanceTracker.listeners.add(this);
        // Kept so dispose can leave each player's stanceTracker again.
        registeredPlayers.add(player);
    }

    /**
     * Mirrors selectTile with the same radius square and clears the selection state; the tutorial
     * overlay is told that nothing is selected.
     */
    private void deselectTile(UnitView tile) {
        hideTileHighlight(tile);
        if (tile.tower != null) {
            int radius = getTileRadius(tile);
            for (int x = -radius; x <= radius; ++x) {
                for (int y = -radius; y <= radius; ++y) {
                    UnitView tile2 = board.pickUnitAt(tile.gridX + x, tile.gridY + y);
                    if (tile2 != null) hideTileHighlight(tile2);
                }
            }
        }

        commandMenu.hide();
        selectedTile = null;

        if (infoPanel != null)
            infoPanel.forwardTouch(null);
    }

    /**
     * Tower kinds with their own animation get a dedicated actor subclass; every other kind uses a
     * plain TowerActor.
     */
    private TowerActor createTowerActor(Adventurer tower) {
        switch (tower.getClassDef()) {
            case MrIron:
                return new EngineHum(tower);
            case ScarFace:
                return new BigGunEffect(tower);
            case Satellite:
                return new LaserBeamEffect(tower);
            case KnusperHexe:
                return new AttachedEffect(tower);
            case Phoenix:
                return new ShieldFade(tower);
            case Lucifer:
                return new HoverBob(tower);
            case Thor:
                return new LightningEffect(tower);
            default:
                return new TowerActor(tower);
        }
    }

    /**
     * Units whose template is TimeLord get a HorsemanBoss actor; all others a plain Creep.
     */
    private Creep createUnitActor(Combatant unit) {
        if (unit.getTemplate() == MonsterType.TimeLord) {
            return new HorsemanBoss(unit, board);
        }
        return new Creep(unit, board);
    }

    /**
     * The view takes the tile's depth so depth sorting places it with that tile.
     */
    private void attachView(ModelActor<?> view, UnitView tile) {
        view.depth = tile.depth;
        view.screenSpace = true;
        tile.add(view);
    }

    /**
     * Pushes the reward screen only when at least one research option is open; each chosen reward
     * is reported through sendItemNotice.
     */
    private void showPendingRewards(Wizard player) {
        EnumSet rewards = player.availableResearch();
        if (!rewards.isEmpty()) {
            GameState.renderer.push(new ElementRewardScreen(rewards, GameScene::sendItemNotice), new PageFadeTransition());
        }
    }

    /**
     * For the local player outside replays, sends a ToggleComponent with active set to true, then
     * offers the pending rewards.
     */
    @Override
    public void onIndex(int playerId) {
        Wizard player = session.getPlayer(playerId);
        if (player == session.getLocalPlayer() && !session.isReplay()) {
            ToggleComponent pause = new ToggleComponent();
            pause.active = true;
            session.addEvent(pause);

            showPendingRewards(player);
        }
    }

    /**
     * A Horseman was survived, or a reward taken while more are pending: the next one is offered.
     */
    @Override
    public void onZone(Wizard player) {
        if (player.queuedCount > 0) {
            // Passes the wizard's health field as the player id, which onIndex resolves back
            // through session.getPlayer.
            onIndex(player.health);
        }
    }

    /**
     * The local wizard's own notifications go to chat; all others float above the actor, still
     * subject to the ownership and count filters. The exact text "Summoned GIB!!!" also triggers a
     * purple burst at the actor's view.
     */
    @Override
    public void onNotification(Actor player, String text, int colorIndex) {
        if (player instanceof Wizard && getOwnerId(player) == session.getCapacity())
            postChatText(text);
        else {
            if ("Summoned GIB!!!".equals(text))
                spellEffects.spawnPurpleBurst((IsoActor) player.controller);
            showFloatingNotification(player, text, ColorUtils.fromIndex(colorIndex));
        }
    }

    /**
     * Only the local wizard's messages are shown; all others are dropped.
     */
    @Override
    public void onFloatingMessage(Actor player, String text, float duration) {
        if (player instanceof Wizard && getOwnerId(player) == session.getCapacity())
            chatPanel.addMessage(text, duration);
    }

    /**
     * Filters on the reporting wizard rather than on the actor the text appears over.
     */
    @Override
    public void onCombatNotification(Wizard wizard, Actor me, String text, int colorIndex) {
        if (getOwnerId(wizard) == session.getCapacity()) {
            showFloatingNotification(me, text, ColorUtils.fromIndex(colorIndex));
        }
    }

    /**
     * Tweens over 1 s toward the y that centres the tile vertically, passing every step through
     * setBoardY so each value is clamped. Example: tile y 1000 on an 800 px screen gives a target
     * of -600.
     */
    public void scrollBoardToTile(UnitView tile) {
        GameState.mainStage.tween(new Object())
                .setDuration(1)
                .addListener(new FloatTween(getBoardY(), -tile.getY() + GameState.game.getScaledHeight() * 0.5f, this::setBoardY));
    }

    public SpellEffects getSpellEffects() {
        return spellEffects;
    }

    public Board getBoard() {
        return board;
    }

    public float getBoardY() {
        return board.getY();
    }

    public UnitView getSelectedTile() {
        return selectedTile;
    }

    /**
     * Returns null when the session has no tutorial settings.
     */
    public TutorialRules getInfoPanel() {
        return infoPanel;
    }
}
