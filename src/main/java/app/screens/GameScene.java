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

import ui.listeners.DisplayListener;
import com.valdarix.scenegraph.ui.ScrollListener;
import ui.listeners.TouchListener;

import creeps.Board;
import creeps.BoardActor;
import creeps.BoardBuilder;
import creeps.Creep;
import creeps.ItemActor;
import creeps.ModelActor;
import creeps.ModelImageActor;
import creeps.PriorityComparator;
import creeps.Projectile;
import creeps.TowerActor;
import creeps.UnitView;

import boss.TimeLordCreep;

import effects.BoardParticles;
import effects.SpellEffects;

import trophies.TrophySequence;

import game.GameLoop;
import game.GameMode;
import game.Registry;
import game.Unit;
import game.WaveType;

import app.towers.KnusperHexeActor;
import app.towers.LuciferActor;
import app.towers.MrIronActor;
import app.towers.PhoenixActor;
import app.towers.SatelliteActor;
import app.towers.ScarFaceActor;
import app.towers.ThorActor;

import game.unit.Combatant;
import game.unit.MonsterType;

import app.items.BaseItem;
import app.items.ItemEntity;

import app.cards.BonusRoundAbility;
import app.cards.Potion;

import achievement.Quest;

import app.model.Actor;

import app.content.Adventurer;
import app.content.Champion;

import app.trap.TrapEntity;

import wizard.Wizard;

import events.ScrollEvent;
import events.TouchEvent;
import events.TouchPhase;

import app.events.CombatTextListener;
import app.events.CompletionListener;
import app.events.DefeatListener;
import app.events.ErrorListener;
import app.events.FloatingMessageListener;
import app.events.HealthListener;
import app.events.LevelListener;
import app.events.LootListener;
import app.events.NotificationListener;
import app.events.PauseListener;
import app.events.QuestListener;
import app.events.UnitAddedListener;
import app.events.UnitRemovedListener;
import app.events.VictoryListener;
import app.events.WizardListener;

import app.commands.ChatCommand;
import app.commands.PauseCommand;
import app.commands.RewardCommand;

import app.config.GameState;

import app.session.GameSession;

import assets.AssetGateway;
import assets.AssetScope;

import app.game.projectile.ProjectileSpec;
import app.game.projectile.ProjectileSystem;
import app.game.projectile.ProjectileView;

import app.challenge.ChallengeModule;

import app.interpolator.QuadEaseOut;

import com.badlogic.gdx.math.Vector2;

import color.ColorUtils;

import core.Engine;

import layout.Alignment;

import app.log.Log;

import tween.ColorTween;
import tween.FloatTween;

import screens.Screen;

import java.util.EnumSet;

public class GameScene extends Screen implements TouchListener, UnitAddedListener, UnitRemovedListener, ScrollListener,
       ProjectileSystem.EffectFactory, LevelListener, LootListener, QuestListener, NotificationListener,
       FloatingMessageListener, CombatTextListener, PauseListener, ErrorListener, DefeatListener, VictoryListener,
       CompletionListener, WizardListener, HealthListener, DisplayListener {
    /**
     * Shared scratch point that each conversion overwrites. Read its values before the next use.
     */
    private static final Vector2 tempVector = new Vector2();
    private final AssetGateway theme;
    private final GameSession session;
    private final GameLoop renderLock;
    private final Registry events;
    private final ProjectileSystem inputProcessor;
    private Board board;
    private InteractiveElement touchLayer;
    private ActionsBar bottomPanel;
    private StatsBar menuBar;
    private ChatPanel chatPanel;
    private TutorialOverlay infoPanel;
    private FlashQuad backdrop;
    private TintedQuad hintLayer;
    private CommandWidget commandMenu;
    private UnitView selectedTile;
    private float touchStartY;
    private SpellEffects spellEffects;
    private BoardParticles overlay;
    private boolean ready;

    public GameScene() {
        theme = GameState.assets;
        renderLock = GameState.gameLoop;
        session = GameState.session;
        events = GameState.events;

        inputProcessor = session.getProjectileSystem();
    }

    /**
     * Static so it can be passed as a method reference, so it reads the session from GameState.
     */
    static private void sendItemNotice(Potion potion) {
        RewardCommand itemNotice = new RewardCommand();
        itemNotice.reward = potion.getType();
        GameState.session.sendCommand(itemNotice);
    }

    /**
     * In multiplayer, the local player's tower stays full size at the tile centre with priority 1.
     * Each other player's tower is halved in scale and nudged to a corner by its slot index. For
     * example, with local id 2, slot 3 maps to index 2, giving an offset of (+0.25, -0.25) and
     * priority 2. An index outside 1 to 3 gets no offset or priority, but is still halved.
     */
    private void placeInSlot(TowerActor owner, int slot) {
        int localPlayerId = session.getLocalPlayerId();
        if (slot == localPlayerId) {
            owner.priority = 1;
            return;
        }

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
     * Skips the local player's id so the other slots stay contiguous. With local id 2, slots 1, 3
     * and 4 map to 1, 2 and 3.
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

    private void selectTile(UnitView tile) {
        if (infoPanel != null) {
            if (!infoPanel.canSelect(tile)) return;
        }

        showTileHighlight(tile);
        if (tile.tower != null) {
            int radius = getTileRadius(tile);
            // Highlights a square of side 2 * radius + 1 around the tower. A radius of 3 touches 7
            // x 7 cells, and cells off the board return null and are skipped.
            for (int x = -radius; x <= radius; ++x) {
                for (int y = -radius; y <= radius; ++y) {
                    UnitView tile2 = board.pickUnitAt(tile.gridX + x, tile.gridY + y);
                    if (tile2 != null) showTileHighlight(tile2);
                }
            }
        }

        // calculate menu position
        Vector2 menuPos = board.localToGlobal(tile.screenX, tile.screenY, tempVector);
        globalToLocal(menuPos.x, menuPos.y, menuPos);

        commandMenu.setVisible(true);
        commandMenu.setPosition(menuPos.x, menuPos.y);
        commandMenu.show(tile);
        selectedTile = tile;

        if (infoPanel != null)
            infoPanel.onTileSelected(tile);
    }

    private int getTileRadius(UnitView tile) {
        // The range is rounded to a whole cell count. For example, a range of 2.5 becomes 3.
        return Math.round(tile.tower.model.getRange());
    }

    private void hideTileHighlight(UnitView tile) {
        TextureImage icon = tile.icon;
        GameState.mainStage.tween(tile)
                .setDuration(0.1f)
                .setEasing(QuadEaseOut.INSTANCE)
                .addListener(new ColorTween(icon.getColor(), Palette.TILE_DESELECTED, icon::setColor));
    }

    private void sendChatMessage(String text) {
        ChatCommand chat = new ChatCommand();
        chat.playerId = session.getLocalPlayerId();
        chat.message = text;
        session.sendCommand(chat);
    }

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

    protected void initBoard() {
        BoardBuilder builder = new BoardBuilder(theme, session.getMapInfo(),
                session.getConfig());

        builder.build();

        board = builder.getBoard();
        add(board);

        overlay = builder.getParticles();
        if (overlay != null)
            board.rangeLayer.add(overlay);

        spellEffects = new SpellEffects();
        board.rangeLayer.add(spellEffects);
    }

    private void initTouchLayer() {
        touchLayer = new InteractiveElement();
        touchLayer.setTouchable(true);
        touchLayer.onTouch.add(this);
        touchLayer.onScroll.add(this);
        add(touchLayer);
    }

    /**
     * The backdrop exists only with the challenge module and the tutorial overlay only with a
     * tutorial. Chat accepts input only in multiplayer for non-spectators, and is half the screen
     * height.
     */
    protected void initPanels() {
        if (session.hasModule(ChallengeModule.class)) {
            backdrop = new FlashQuad();
            add(backdrop);
        }

        chatPanel = new ChatPanel(session.getPlayerCount() > 1 && !session.isSpectating());
        chatPanel.setHeight(Math.round(GameState.game.getHeight() * 0.5f));
        GameState.game.getOverlayLayer().add(chatPanel);

        if (chatPanel.isInteractive()) {
            chatPanel.messageListeners.add(this::sendChatMessage);
        }

        menuBar = new StatsBar();
        GameState.game.getOverlayLayer().add(menuBar);

        bottomPanel = new ActionsBar();
        GameState.game.getOverlayLayer().add(bottomPanel);

        Group statusPanel = new WaveStatusPanel();
        statusPanel.setX(10);
        // The wave status panel overlaps the menu bar's lower edge by 20 px.
        statusPanel.setY(menuBar.getY() + menuBar.getHeight() - 20);
        add(statusPanel);

        commandMenu = new CommandWidget();
        commandMenu.setVisible(false);
        add(commandMenu);

        hintLayer = new TintedQuad();
        hintLayer.setSize(GameState.game.getWidth(), GameState.game.getHeight());
        add(hintLayer);

        TrophySequence settings = session.getTutorial();
        if (settings != null)
        {
            infoPanel = new TutorialOverlay(settings);
            GameState.game.getOverlayLayer().add(infoPanel);
        }
    }

    /**
     * GameState.screen is set first, and the board, touch layer and panels are built before
     * session.restore(). The ready flag stays false during restore, so towers added in that window
     * skip refreshStats. Defeat, victory and pending rewards are checked only after the listeners
     * are registered.
     */
    @Override
    public void onAttach() {
        GameState.screen = this;
        session.prepare();
        initBoard();
        initTouchLayer();
        initPanels();
        ready = false;
        session.restore();
        ready = true;

        events.emotes.add(this);
        events.titles.add(this);
        events.notices.add(this);
        events.banners.add(this);
        events.maps.add(this);
        events.runes.add(this);
        events.towers.add(this);
        events.grids.add(this);
        events.waves.add(this);
        events.bounties.add(this);
        events.trophies.add(this);

        // The session listener is added only with more than one player. dispose() checks the same
        // condition so add and remove stay paired.
        if (session.getPlayerCount() > 1) {
            session.events.add(this);
        }
        GameState.game.displayChanged.add(this);
        GameState.game.setRunning(true);

        if (session.isDefeated()) {
            onDefeat();
        }

        if (session.isVictorious()) {
            onVictory();
        }

        if (session.getLocalWizard().rewardCount > 0) {
            showPendingRewards(session.getLocalWizard());
        }
        updateMiniStats();
        GameState.network.start();
    }

    public void moveChatToTop() {
        chatPanel.removeFromParent();
        add(chatPanel);
    }

    /**
     * The touch layer and board viewport start below the menu bar. Re-clamping the board keeps it
     * within the new bounds.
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
     * Values above the maximum scroll are cut to it, and values below the minimum for the current
     * screen height are raised to it. The board's y is negative when scrolled, so -y is the top of
     * the visible area in board space. At y = -300, particles are shown from row 300 down.
     */
    public void setBoardY(float y) {
        if (y > board.getMaxScrollY()) y = board.getMaxScrollY();
        else if (y < board.getMinScrollY(GameState.game.getHeight())) y = board.getMinScrollY(GameState.game.getHeight());
        board.setY(y);

        if (overlay != null)
            overlay.setVisibleArea(0, -y, board.viewport.width, board.viewport.height);
    }

    public void moveChatToOverlay() {
        chatPanel.removeFromParent();
        GameState.game.getOverlayLayer().add(chatPanel);
    }

    private void scrollBottomPanel(float offset) {
        bottomPanel.setOffset(offset);
        positionBottomPanel();
    }

    /**
     * Spectators ignore pauses. In multiplayer a pause is only announced in chat and the game
     * keeps running, while single player actually stops or resumes.
     */
    @Override
    public void onPauseChanged(int playerId, boolean isPaused) {
        if (session.isSpectating()) {
            return;
        }

        if (session.getPlayerCount() > 1) {
            Wizard player = session.getWizard(playerId);
            if (isPaused) {
                postChatText(ChatPanel.formatMessage(player.name, playerId, " has paused the game."));
            } else {
                postChatText(ChatPanel.formatMessage(player.name, playerId, " has resumed the game."));
            }
        } else {
            GameState.game.setRunning(!isPaused);
        }
    }

    public void postChatText(String text) {
        chatPanel.addMessage(text);
    }

    public void showChatMessage(String text, int duration) {
        chatPanel.showMessage(text, duration);
    }

    public void announceTowerDrop(Adventurer tower) {
        StringBuilder text = new StringBuilder();

        RichTextLabel.appendColorTag(text, ColorLookup.elementColor(tower.getElement()));
        text.append(tower.getElement().getLabel());
        RichTextLabel.appendColorEnd(text);

        text.append(" drop: ");

        RichTextLabel.appendColorTag(text, ColorLookup.cardFrameColor(tower));
        text.append(tower.getName());
        RichTextLabel.appendColorEnd(text);

        postChatText(text.toString());
    }

    @Override
    public void onHealthChanged(float oldHealth, float newHealth) {
        if (newHealth < oldHealth) {
            hintLayer.flash();
        }
    }

    /**
     * Acts only while another screen is current, which keeps the menu bar's pinned state in effect
     * under it.
     */
    @Override
    public void onDisplayChanged(int width, int height) {
        if (GameState.renderer.getCurrent() == this) {
            return;
        }
        if (menuBar.isPinned()) {
            showMenuBar();
        } else {
            hideMenuBar();
        }
    }

    @Override
    public boolean onBackPressed() {
        GameState.renderer.show(new ExitConfirmDialog(), VerticalSlideTransition.INSTANCE);
        return false;
    }

    @Override
    public void playSound(String sound, String category, float volume) {
        GameState.sounds.play(sound, category, volume);
    }

    @Override
    public void onTransitionStart(Transition t) {
        super.onTransitionStart(t);
        if (t.isOverlay()) {
            clearSelection();
        }
    }

    /**
     * On an overlay transition this scene stays visible underneath, so the bars only animate.
     * Otherwise they move to the overlay layer so they stay on screen while this scene
     * transitions.
     */
    @Override
    public void onTransitionIn(Transition t) {
        super.onTransitionIn(t);
        if (t instanceof VerticalSlideTransition) {
            bottomPanel.collapse();
        }
        if (t.isOverlay()) {
            if (menuBar.getY() < 0) {
                showMenuBar();
            }
            GameState.mainStage.tween(bottomPanel)
                    .setDuration(0.25f)
                    .addListener(new FloatTween(bottomPanel.getOffset(), bottomPanel.getHeight(), this::scrollBottomPanel));
        } else {
            menuBar.removeFromParent();
            bottomPanel.removeFromParent();
            GameState.game.getOverlayLayer().add(menuBar);
            GameState.game.getOverlayLayer().add(bottomPanel);
        }
    }

    /**
     * Offset 0 puts the panel just below the screen bottom, and offset equal to its height shows
     * it fully. With an 800 px screen and a 120 px panel, the y values are 800 and 680.
     */
    private void positionBottomPanel() {
        bottomPanel.setY(GameState.game.getHeight() - bottomPanel.getOffset());
    }

    @Override
    public void onTransitionOut(Transition t, boolean isBoundary) {
        super.onTransitionOut(t, isBoundary);
        if (t instanceof VerticalSlideTransition) {
            bottomPanel.expand();
        }
        if (t.isOverlay()) {
            // The menu bar is kept only when it is pinned, and is always hidden for fade
            // transitions or when the rewards dialog is current.
            if (!menuBar.isPinned() || (t instanceof FadeTransition) || GameState.renderer.getCurrent() instanceof RewardsDialog) {
                hideMenuBar();
            }
            GameState.mainStage.tween(bottomPanel)
                    .setDuration(0.25f)
                    .addListener(new FloatTween(bottomPanel.getOffset(), 0, this::scrollBottomPanel));
        } else {
            // The bars are moved back under this scene so they leave together with it.
            menuBar.removeFromParent();
            bottomPanel.removeFromParent();
            add(menuBar);
            add(bottomPanel);
        }
        if (infoPanel != null) {
            if (t instanceof FadeTransition) {
                infoPanel.setVisible(false);
            }
        }
    }

    /**
     * Effects are attached and actors updated while holding the game loop's lock. Sorting and
     * particle updates run after it is released.
     */
    @Override
    public void update() {
        synchronized (renderLock.getLock()) {
            inputProcessor.attachEffects(this);
            board.updateActors();
        }
        board.sortActors();
        if (infoPanel != null) {
            infoPanel.update();
        }
        if (overlay != null)
            overlay.update(Engine.graphics.getDeltaTime());
    }

    /**
     * Virtual actors never get a view.
     */
    @Override
    public void onUnitAdded(Actor actor) {
        if (actor.isVirtual()) {
            return;
        }
        if (actor instanceof Adventurer) {
            addTowerView((Adventurer) actor);
        } else if (actor instanceof Combatant) {
            addUnitView((Combatant) actor);
        } else if (actor instanceof TrapEntity) {
            addTrapView((TrapEntity) actor);
        } else if (actor instanceof Wizard) {
            registerPlayerListeners((Wizard) actor);
        } else if (actor instanceof ItemEntity) {
            addItemView((ItemEntity) actor);
        }
    }

    /**
     * The tile link is cleared only for local towers, mirroring addTowerView. The regular track
     * resumes when a horseman wave in Game mode or any time lord wave unit leaves, and the view is
     * always removed from the board.
     */
    @Override
    public void onUnitRemoved(Actor actor) {
        if (actor instanceof Adventurer) {
            Adventurer t = (Adventurer) actor;
            t.levelChanged.listeners.remove(this);

            if (t.getOwnerId() == session.getLocalPlayerId()) {
                board.findUnitAtExact(t.getGridX(), t.getGridY()).tower = null;
            }
        } else if (actor instanceof Combatant) {
            Creep m = (Creep) actor.view;
            if (m != null) {
                m.destroy();
            }

            Combatant w = (Combatant) actor;
            w.changed.listeners.remove(this);

            // back to the regular music once a horseman or time lord leaves the board
            if (w.getWave().type == WaveType.Horseman && w.getWave().mode == GameMode.Game ||
                    w.getWave().type == WaveType.TimeLord) {
                GameState.music.play("music/" + "The Path of the Goblin King" + ".mp3");
            }
        } else if (actor instanceof Wizard) {
            Wizard p = (Wizard) actor;
            p.changed.listeners.remove(this);
        }
        board.removeView(actor);
    }

    /**
     * A vertical drag of more than 30 px from the touch start cancels the selection. A release
     * within 10 px counts as a tap. Between 10 and 30 px, a release neither selects nor deselects.
     * Tapping the selected tile again does nothing, and tapping a spot with no selectable tile
     * just clears the selection.
     */
    @Override
    public void onTouch(TouchEvent event) {
        final TouchPhase phase = event.phase;
        if (phase == TouchPhase.Begin) {
            touchStartY = event.y;
        } else if (phase == TouchPhase.Move) {
            scrollBy(event.deltaY);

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
     * Each scroll unit moves the board 10 px.
     */
    @Override
    public void onScroll(ScrollEvent event) {
        scrollBy(event.delta * 10);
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
        showFloatingNotification(actor, text, ColorUtils.DEFAULT);
    }

    /**
     * Owner ids of zero or below are shown to everyone, while other players' units are skipped.
     * When the overlay layer already holds 250 children, new text is dropped. Each label fades out
     * and rises 100 px over 2 seconds, then removes itself, which frees a slot.
     */
    public void showFloatingNotification(Actor actor, String text, int color) {
        BoardActor unit = (BoardActor) actor.view;

        // actor does not have graphics
        if (unit == null)
            return;

        // skip notifications of other players' units
        if (actor.getOwnerId() > 0 && actor.getOwnerId() != session.getLocalPlayerId())
            return;

        if (!GameState.profile.get().notifications)
            return;

        if (board.overlayLayer.getChildCount() >= 250)
            return;

        final TextWidget notification = new RichTextLabel(
                GameState.assets.getFont(Assets.overlayFont));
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
     * Only local towers have a tile link, so picking another player's tower yields null.
     */
    private UnitView asTile(BoardActor actor) {
        if (actor instanceof UnitView) return (UnitView) actor;
        if (actor instanceof TowerActor)
            return ((TowerActor) actor).tile;
        return null;
    }

    /**
     * Occupied tiles can always be selected. Empty ones can be selected only if they are buildable
     * and the session allows empty selection.
     */
    private boolean canSelectTile(UnitView tile) {
        if (tile == null) return false;
        if (tile.isOccupied()) return true;
        if (tile.isBuildable() && session.canSelectEmptyTiles()) return true;
        return false;
    }

    private void showTileHighlight(UnitView tile) {
        TextureImage icon = tile.icon;
        GameState.mainStage.tween(tile)
                .setDuration(0.1f)
                .setEasing(QuadEaseOut.INSTANCE)
                .addListener(new ColorTween(icon.getColor(),
                        Palette.TILE_SELECTED,
                        icon::setColor));
    }

    /**
     * Only the local player's loot is shown. With no monster, the floating text is skipped, but
     * sounds and tower announcements still happen. Each drop plays its own sound.
     */
    @Override
    public void onLoot(Wizard player, Combatant monster, Unit[] notifications) {
        if (player.id != session.getLocalPlayerId()) {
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

        // play a sound for each kind of drop
        for (Unit u : notifications) {
            if (u instanceof Adventurer) {
                GameState.sounds.play("sounds/" + "tower" + "-0" + 1 + ".mp3");
                announceTowerDrop((Adventurer) u);
            } else if (u instanceof BaseItem) {
                GameState.sounds.play("sounds/" + "item" + "-0" + 1 + ".mp3");
            } else if (u instanceof Potion) {
                GameState.sounds.play("sounds/" + "potion" + "-0" + 1 + ".mp3");
            }
        }
    }

    @Override
    public void onQuestProgress(Wizard player, Quest negotiation) {
        if (player == session.getLocalWizard() && negotiation.isCompleted()) {
            GameState.profile.get().completeQuest(negotiation);
        }
    }

    @Override
    public void onDefeat() {
        board.freeze();
        GameState.sounds.play("sounds/" + "defeat" + ".mp3");
        GameState.renderer.show(new RewardsDialog(session.getGameId(), false),
                VerticalSlideTransition.INSTANCE);
    }

    private void showBonusRoundIntro(int duration) {
        showChatMessage("\n"+
                "Now, let's test the strength of your build" +
                " in the bonus round...", duration);
    }

    /**
     * The network is stopped before anything is torn down. Only panels moved to the overlay layer
     * are detached and disposed here, while those still under this scene are skipped. The listener
     * removals mirror onAttach, and GameState.session is null after shutdown.
     */
    @Override
    public void dispose() {
        GameState.network.stop();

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

        events.emotes.remove(this);
        events.titles.remove(this);
        events.notices.remove(this);
        events.banners.remove(this);
        events.maps.remove(this);
        events.runes.remove(this);
        events.towers.remove(this);
        events.grids.remove(this);
        events.waves.remove(this);
        events.bounties.remove(this);
        events.trophies.remove(this);

        if (session.getPlayerCount() > 1) {
            session.events.remove(this);
        }

        GameState.session.shutdown();
        GameState.session = null;
        GameState.screen = null;

        GameState.game.displayChanged.remove(this);
        GameState.game.setRunning(false);

        super.dispose();
        resetInputMode();
    }

    private void resetInputMode() {
        GameState.assets.finishLoading(AssetScope.Game);
    }

    public void disposeInfoPanel() {
        if (infoPanel != null) {
            infoPanel.removeFromParent();
            infoPanel.dispose();
            infoPanel = null;
        }
    }

    /**
     * The height is 0 when the menu bar is not pinned.
     */
    public float getMenuBarHeight() {
        return menuBar.isPinned() ? menuBar.getHeight() : 0;
    }

    public void clearChat() {
        chatPanel.clear();
    }

    @Override
    public void onError(int playerId, String errorMessage) {
        Wizard player = session.getWizard(playerId);
        postChatText(ChatPanel.formatMessage(player.name, playerId, errorMessage));
    }

    /**
     * Any tower's level-up plays the effect, but text appears only for the local player's towers.
     * A level drop shows only a notification, and towers without a view are ignored.
     */
    @Override
    public void onLevelChanged(Actor actor, int oldLevel, int newLevel) {
        boolean isUs = actor.getOwnerId() == session.getLocalPlayerId();

        if (actor instanceof Adventurer) {
            TowerActor tower = (TowerActor) actor.view;
            if (tower != null) {
                // level up effect for everyone, text only for our own towers
                if (newLevel > oldLevel) {
                    spellEffects.playLevelUp(tower, isTowerUnit(actor));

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
     * Virtual actors and those with a bonus round ability do not count as tower units for the
     * level-up effect.
     */
    private boolean isTowerUnit(Actor actor) {
        return !actor.isVirtual() && actor.getAbility(BonusRoundAbility.class) == null;
    }

    @Override
    public void onFailure(Throwable error) {
        Log.report(session.getGameId(), error,
                "simplay");
    }

    /**
     * Also creates a health bar if the creep does not have one yet.
     */
    @Override
    public void onUnitChanged(Combatant unit) {
        Creep m = (Creep) unit.view;
        spellEffects.refreshCreep(m);
        ensureHealthBar(m);
    }

    @Override
    public void onVictory() {
        GameState.sounds.play("sounds/" + "victory" + ".mp3");
        GameState.renderer.show(new RewardsDialog(session.getGameId(), true),
                VerticalSlideTransition.INSTANCE);
    }

    @Override
    public void onGameCompleted() {
        GameState.sounds.play("sounds/" + "victory" + ".mp3");
        showChatMessage("<c=#a3ee33>Congratulations!</c>", 20);

        String text = "Your defense stood strong against <c=#a3dd33>" + session.getWaves().getCount() + "</c> waves! This is impressive, since Valdarix is not easily beatable";
        switch (session.getDifficulty()) {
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
        // A throwaway object is animated as a 4-second timer before the bonus round intro.
        GameState.mainStage.tween(new Object()).setDuration(4).setOnComplete(() -> {
            scene.showBonusRoundIntro(20);
        });
    }

    public void updateMiniStats() {
        board.statsPanel.setVisible(GameState.profile.get().miniStats);
    }

    /**
     * A health bar is created once per creep and placed in the effect layer rather than on the
     * creep.
     */
    private void ensureHealthBar(Creep m) {
        if (m.healthBar == null) {
            ProgressBar progressBar = new ProgressBar(40, 10, 3, 4);
            m.healthBar = progressBar;
            board.effectLayer.add(progressBar);
        }
    }

    @Override
    public ProjectileView createEffect(ProjectileSpec params) {
        Projectile effect = GameState.projectileFactory.create(params);
        board.addProjectile(effect);
        return effect;
    }

    /**
     * The trap is shown only when its owner tower has a view, and its texture comes from that
     * tower's atlas.
     */
    private void addTrapView(TrapEntity trap) {
        TowerActor tower = (TowerActor) trap.getOwner().view;
        if (tower != null) {
            ModelImageActor trapView = new ModelImageActor(trap, new TextureImage(tower.getAtlas().getTexture(trap.getTextureName())));
            trapView.setPivotX(0.5f);
            trapView.setPivotY(0.75f);
            attachView(trapView, board.findUnitAtExact(trapView.gridX, trapView.gridY));
        }
    }

    /**
     * Gnome waves are registered with spell effects, and horseman waves switch the music on
     * arrival.
     */
    private void addUnitView(Combatant unit) {
        final Creep m = createUnitActor(unit);
        ensureHealthBar(m);
        board.depthLayer.add(m);

        if (unit.getWave().creepType == MonsterType.Gnome) {
            spellEffects.addGnome(m);
        }
        if (unit.getWave().type == WaveType.Horseman) {
            GameState.music.play("music/" + "horsemen-appear-dark-decent" + ".mp3");
        }
        unit.changed.listeners.add(this);
    }

    /**
     * The tile is looked up before placeInSlot shifts gridX and gridY by fractions, so the lookup
     * uses the tower's real grid cell. The tile and tower are linked only for the local player's
     * towers, and asTile and onUnitRemoved rely on that.
     */
    private void addTowerView(Adventurer tower) {
        final TowerActor towerView = createTowerActor(tower);
        UnitView tile = board.findUnitAtExact(towerView.gridX, towerView.gridY);

        if (tower.getOwnerId() == session.getLocalPlayerId()) {
            tile.tower = towerView;
            towerView.tile = tile;
        }

        if (session.getPlayerCount() > 1) {
            placeInSlot(towerView, tower.getOwnerId());
        }

        // Champions are pinned lower on the sprite, at 0.9 instead of 0.75.
        towerView.setPivotX(0.5f);
        if (tower instanceof Champion) {
            towerView.setPivotY(0.9f);
        } else {
            towerView.setPivotY(0.75f);
        }
        attachView(towerView, tile);
        // In multiplayer, several towers share a tile, so they are reordered by the priority set
        // in placeInSlot.
        if (session.getPlayerCount() > 1) {
            tile.sort(PriorityComparator.BY_PRIORITY);
        }
        tower.levelChanged.listeners.add(this);
        if (tower.getOwnerId() == session.getLocalPlayerId()) {
            towerView.bindStatsPanel(board.statsPanel);
        }

        if (ready) {
            towerView.refreshStats();
        }
    }

    private void addItemView(ItemEntity item) {
        ItemActor iv = new ItemActor(item);
        board.depthLayer.add(iv);
    }

    private void registerPlayerListeners(Wizard player) {
        player.changed.listeners.add(this);
        player.inventoryChanged.listeners.add(this);
        player.questChanged.listeners.add(this);
    }

    private void deselectTile(UnitView tile) {
        hideTileHighlight(tile);
        if (tile.tower != null) {
            // The radius is taken from the current range, so the cleared square matches the
            // highlighted one only if the range has not changed since selection.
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
            infoPanel.onTileSelected(null);
    }

    /**
     * Tower types without a dedicated actor fall back to the plain TowerActor.
     */
    private TowerActor createTowerActor(Adventurer tower) {
        switch (tower.getType()) {
            case MrIron:
                return new MrIronActor(tower);
            case ScarFace:
                return new ScarFaceActor(tower);
            case Satellite:
                return new SatelliteActor(tower);
            case KnusperHexe:
                return new KnusperHexeActor(tower);
            case Phoenix:
                return new PhoenixActor(tower);
            case Lucifer:
                return new LuciferActor(tower);
            case Thor:
                return new ThorActor(tower);
            default:
                return new TowerActor(tower);
        }
    }

    private Creep createUnitActor(Combatant unit) {
        if (unit.getType() == MonsterType.TimeLord) {
            return new TimeLordCreep(unit, board);
        }
        return new Creep(unit, board);
    }

    /**
     * The view takes the tile's depth so that depth sorting places it with the tile.
     */
    private void attachView(ModelActor<?> view, UnitView tile) {
        view.depth = tile.depth;
        view.attachedToTile = true;
        tile.add(view);
    }

    /**
     * The reward screen is shown only when the set is non-empty. Each choice is sent back through
     * sendItemNotice.
     */
    private void showPendingRewards(Wizard player) {
        EnumSet rewards = player.getRewards();
        if (!rewards.isEmpty()) {
            GameState.renderer.show(new ElementRewardScreen(rewards, GameScene::sendItemNotice), new PageFadeTransition());
        }
    }

    /**
     * Only a non-spectating local player sends a pause on becoming ready, and then pending rewards
     * are shown.
     */
    @Override
    public void onWizardReady(Wizard player) {
        if (player == session.getLocalWizard() && !session.isSpectating()) {
            PauseCommand pause = new PauseCommand();
            pause.paused = true;
            session.sendCommand(pause);

            showPendingRewards(player);
        }
    }

    /**
     * Messages for the local wizard go to chat, and all others float above the actor.
     */
    @Override
    public void onNotification(Actor player, String text, int colorIndex) {
        if (player instanceof Wizard && player.getOwnerId() == session.getLocalPlayerId())
            postChatText(text);
        else {
            if (text == "Summoned GIB!!!")
                spellEffects.playSummon((BoardActor) player.view);
            showFloatingNotification(player, text, ColorUtils.fromIndex(colorIndex));
        }
    }

    @Override
    public void onFloatingMessage(Actor player, String text, float duration) {
        if (player instanceof Wizard && player.getOwnerId() == session.getLocalPlayerId())
            chatPanel.showMessage(text, duration);
    }

    @Override
    public void onCombatNotification(Wizard wizard, Actor me, String text, int colorIndex) {
        if (wizard.getOwnerId() == session.getLocalPlayerId()) {
            showFloatingNotification(me, text, ColorUtils.fromIndex(colorIndex));
        }
    }

    /**
     * The target puts the tile at mid-screen. On an 800 px screen with the tile at y 1000, the
     * target is -600. setBoardY clamps every tween step, and the tween is driven by a throwaway
     * object used as a one-second timer.
     */
    public void scrollBoardToTile(UnitView tile) {
        GameState.mainStage.tween(new Object())
                .setDuration(1)
                .addListener(new FloatTween(getBoardY(), -tile.getY() + GameState.game.getHeight() * 0.5f, this::setBoardY));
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

    public TutorialRules getInfoPanel() {
        return infoPanel;
    }
}
