/*
 * Builds a two-part HUD bar. The left group holds a button that opens the exit dialog and a button
 * that opens the card detail screen. The right group holds a toggle button and an action button;
 * these send events to the session or, during a replay, control playback. The constructor
 * subscribes entries to four GameState.camera lists, and dispose removes the same four. Pause and
 * reset callbacks drive a five-second highlight sweep over the action button. slideIn and slideOut
 * tween the two halves off screen and back to the layout the constructor built.
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import app.deck.Palette;
import app.events.LevelListener;
import app.events.PauseListener;
import app.events.ResetListener;
import app.interpolator.LinearEase;
import app.interpolator.QuadEaseIn;
import app.interpolator.QuadEaseOut;
import app.screens.CardDetailScreen;
import app.screens.ExitConfirmDialog;
import app.ui.Group;
import app.ui.NinePatch;
import app.ui.TextureImage;
import com.valdarix.scenegraph.ui.Button;
import com.valdarix.scenegraph.ui.InteractiveElement;
import color.ColorUtils;
import game.Kind;
import game.entities.EmptyComponent;
import game.entities.FlagComponent;
import game.entities.ToggleComponent;
import render.BlendMode;
import animation.FloatTween;
import ui.transition.VerticalSlideTransition;
import widgets.QuadButton;

public class ActionsBar extends Group implements ResetListener, PauseListener {
	
	/**
	 * Tween key for the repeating long-press cancel during a replay; onReleaseForge kills tweens
	 * on it to end that loop.
	 */
	private final Object tweenTarget = new Object();
	/**
	 * Kept as fields so dispose can remove the very instances it registered, since a second
	 * this::onStateChanged expression is not guaranteed to be the same object.
	 */
	private final LevelListener stateListener = this::onStateChanged;
	private final LevelListener cellListener = this::setCellVisible;
	private final Group rightGroup;
	private final Group leftGroup;
	private final Button actionButton;
	private final Button toggleButton;
	private final TileFlipper highlight;
	private final NinePatch cellBackground;
	/**
	 * Starts at the bar's height from the left artwork; here it is only read and written through
	 * the accessors and never recomputed.
	 */
	private float panelHeight;

	public ActionsBar() {
		super();
		
		rightGroup = new Group();
		add(rightGroup);
		
		leftGroup = new Group();
		add(leftGroup);
		
		// The left artwork fixes the layout: its width is where the right group starts, and its
		// height becomes the bar's height.
		Group leftSide = new TextureImage(GameState.assets.load(Assets.hudTheme).find("actions-bar-left"));
		leftGroup.setX(0);
		leftGroup.add(leftSide);
		leftGroup.setSize(leftSide);
		
		Group rightSide = new TextureImage(GameState.assets.load(Assets.hudTheme).find("actions-bar-right"));
		rightGroup.setX(leftSide.getWidth());
		rightGroup.add(rightSide);
		rightGroup.setSize(rightSide);
		
		setHeight(leftSide.getHeight());
		
		Button menuButton = new Button(new QuadButton());
		menuButton.setPosition(5, 25);
		leftGroup.add(menuButton);
		menuButton.onClick.add(element -> GameState.renderer.pushDialog(new ExitConfirmDialog()));
		
		Button statsButton = new Button(new QuadButton());
		// Placed 160 to the right of the first button in the same row; the action button in the
		// right group uses the same offset.
		statsButton.setPosition(menuButton.getX() + 160, menuButton.getY());
		leftGroup.add(statsButton);
		statsButton.onClick.add(element -> onMenuClick());
		addCategoryIcons(statsButton);
		
		toggleButton = new Button(new QuadButton());
		toggleButton.setPosition(5, 25);
		rightGroup.add(toggleButton);
		toggleButton.onClick.add(element -> onToggleTap(element));
		// Initial pressed state: during a replay it mirrors replay pause, otherwise the config's
		// paused flag; later changes arrive through onToggleClick or stateListener.
		toggleButton.setActive(GameState.session.isReplay() ? GameState.session.isReplayPaused() : GameState.session.getConfig().paused);
		GameState.camera.playerSettings.add(stateListener);
		
		actionButton = new Button(new QuadButton());
		actionButton.setPosition(toggleButton.getX() + 160, toggleButton.getY());
		rightGroup.add(actionButton);
		actionButton.onClick.add(element -> onForgeClick());
		// Holding the button for 0.6 seconds fires onLongPressForge; the release handler stops the
		// replay cancel loop that the long press starts.
		actionButton.setLongPressDuration(0.6f);
		actionButton.onLongPress.add(element -> onLongPressForge());
		actionButton.onRelease.add(element -> onReleaseTap(element));
		
		// Darkening overlay over the action button's 150 by 120 area; it stays hidden until
		// onPause reveals it with a progress sweep.
		highlight = new TileFlipper(GameState.assets.load(Assets.sharedTheme).find("quad"));
		highlight.setPosition(actionButton);
		highlight.setTileColor(ColorUtils.black);
		highlight.setAlpha(0.66f);
		highlight.setSize(150, 120);
		highlight.setVisible(false);
		rightGroup.add(highlight);
		
		cellBackground = NinePatch.createNinePatch(GameState.assets.load(Assets.mainTheme).find("table-cell-bg"), 26, 26, 8, 8);
		cellBackground.setTint(Palette.paletteColor84);
		cellBackground.setColor(BlendMode.Screen);
		cellBackground.setPosition(actionButton);
		cellBackground.setSize(150, 120);
		// Shown only while auto next wave is on; cellListener keeps it in step through
		// setCellVisible.
		cellBackground.setVisible(GameState.session.getConfig().autoNextWave);
		rightGroup.add(cellBackground);
		
		// Registers this bar for reset and pause callbacks; dispose removes both entries again.
		GameState.camera.pets.add(this);
		GameState.camera.mounts.add(this);
		GameState.camera.autoNext.add(cellListener);
		panelHeight = getHeight();
	}

	/**
	 * Stacks three right-pivoted counters at 0.75 scale beside the stats button's right edge. Each
	 * one sits at the previous y plus the previous counter's scaled height, less 2 of overlap.
	 * With a height of 20, tower lands at -1, item at 12 and potion at 25.
	 */
	private void addCategoryIcons(Button statsButton) {
		Group towerCounter = new CategoryCounter(Kind.Tower);
		towerCounter.setPivotX(1.0f);
		towerCounter.setX(statsButton.getWidth() + 6);
		towerCounter.setScale(0.75f);
		towerCounter.setY(-1);
		Group itemCounter = new CategoryCounter(Kind.Item);
		itemCounter.setPivotX(1.0f);
		itemCounter.setX(towerCounter.getX());
		itemCounter.setScale(0.75f);
		itemCounter.setY(towerCounter.getY() + towerCounter.getHeight() * 0.75f - 2);
		Group potionCounter = new CategoryCounter(Kind.Potion);
		potionCounter.setPivotX(1.0f);
		potionCounter.setX(towerCounter.getX());
		potionCounter.setScale(0.75f);
		potionCounter.setY(itemCounter.getY() + itemCounter.getHeight() * 0.75f - 2);
		statsButton.add(potionCounter);
		statsButton.add(itemCounter);
		statsButton.add(towerCounter);
	}

	/**
	 * Clears the screen chat and pauses the replay; both the click and the long press on the
	 * action button use it during a replay.
	 */
	private void cancelAction() {
		GameState.screen.clearChat();
		GameState.session.pauseReplay();
	}

	/**
	 * A new action is refused while an info panel that pauses the game is open, or while the
	 * session reports updates.
	 */
	private boolean canStartAction() {
		if(GameState.screen.getInfoPanel() != null && GameState.screen.getInfoPanel().pausesGame()) {
			return false;
		}
		
		return !GameState.session.hasUpdates();
	}

	/**
	 * Outside a replay, each accepted click queues one EmptyComponent event; in a replay the click
	 * cancels instead.
	 */
	private void onForgeClick() {
		if (GameState.session.isReplay()) {
			cancelAction();
		} else if (canStartAction()) {
			EmptyComponent component = new EmptyComponent();
			GameState.session.addEvent(component);
		}
	}

	private void onLongPressForge() {
		if (GameState.session.isReplay()) {
			cancelAction();
			// repeats the cancel while the button stays pressed
			GameState.mainStage.tween(tweenTarget).setDuration(0.2f).setEasing(LinearEase.INSTANCE).setOnComplete(() -> onLongPressForge());
		} else if(GameState.session.getLocalPlayer().level >= 23 && GameState.screen != null && GameState.screen.getInfoPanel() == null) {
			FlagComponent component = new FlagComponent();
			// Requests the opposite of the current config value; the flag itself is not changed
			// here.
			component.enabled = !GameState.session.getConfig().autoNextWave;
			GameState.session.addEvent(component);
		}
	}

	private void onReleaseForge() {
		if (GameState.session.isReplay()) {
			GameState.mainStage.kill(tweenTarget);
		}
	}

	/**
	 * In a replay this flips playback and syncs the button to the paused state at once. Otherwise,
	 * with no info panel open or with a panel that hides the HUD, it queues a ToggleComponent
	 * asking for the opposite of the button's state. The button itself is not changed on that
	 * path.
	 */
	private void onToggleClick() {
		if (GameState.session.isReplay()) {
			GameState.session.toggleReplay();
			toggleButton.setActive(GameState.session.isReplayPaused());
		} else if(GameState.screen.getInfoPanel() == null || GameState.screen.getInfoPanel().hidesHud()) {
			ToggleComponent component = new ToggleComponent();
			component.active = !toggleButton.isActive();
			GameState.session.addEvent(component);
		}
	}
	
	private void onMenuClick() {
		// Card details in play and in replays alike (the transmute tutorial leads through them).
		GameState.renderer.push(new CardDetailScreen(), VerticalSlideTransition.INSTANCE);
	}

	/**
	 * Listener for playerSettings. The index is ignored, and during a replay the call is dropped
	 * so the button keeps showing replay pause.
	 */
	public void onStateChanged(int index, boolean state) {
		if(GameState.session.isReplay()) {
			return;
		}
		
		toggleButton.setActive(state);
	}

	/**
	 * Both halves leave over 0.25 s from wherever they are now: the left one moves to minus its
	 * width, the right one moves right by its own width.
	 */
	public void slideOut() {
		GameState.mainStage.tween(leftGroup)
			.setDuration(0.25f)
			.setEasing(QuadEaseIn.INSTANCE)
			.addListener(new FloatTween(leftGroup.getX(), -leftGroup.getWidth(), leftGroup::setX));
		GameState.mainStage.tween(rightGroup)
			.setDuration(0.25f)
			.setEasing(QuadEaseIn.INSTANCE)
			.addListener(new FloatTween(rightGroup.getX(), rightGroup.getX() + rightGroup.getWidth(), rightGroup::setX));
	}

	/**
	 * Ends the pause highlight: re-enables the action button, then kills the sweep on the same
	 * activeStage that onPause used.
	 */
	@Override
	public void onReset() {
		actionButton.setEnabled(true);
		highlight.setVisible(false);
		GameState.activeStage.kill(highlight);
	}

	/**
	 * Returns the halves to the constructor layout, left at 0 and right at the left width. Each
	 * tween starts from the current x, so an interrupted slideOut reverses from where it stopped.
	 */
	public void slideIn() {
		GameState.mainStage.tween(leftGroup)
			.setDuration(0.25f)
			.setEasing(QuadEaseOut.INSTANCE)
			.addListener(new FloatTween(leftGroup.getX(), 0f, leftGroup::setX));
		GameState.mainStage.tween(rightGroup)
			.setDuration(0.25f)
			.setEasing(QuadEaseOut.INSTANCE)
			.addListener(new FloatTween(rightGroup.getX(), leftGroup.getWidth(), rightGroup::setX));
	}

	/**
	 * Unregisters the same four entries the constructor added before disposing the group; a
	 * skipped removal would leave a camera list calling a disposed bar.
	 */
	@Override
	public void dispose() {
		GameState.camera.playerSettings.remove(stateListener);
		GameState.camera.pets.remove(this);
		GameState.camera.mounts.remove(this);
		GameState.camera.autoNext.remove(cellListener);
		super.dispose();
	}

	/**
	 * Disables the action button outside replays and sweeps the highlight's progress from 0 to 1
	 * linearly over 5 seconds; onReset undoes both.
	 */
	@Override
	public void onPause() {
		if(!GameState.session.isReplay()) {
			actionButton.setEnabled(false);
		}
		highlight.setVisible(true);
		highlight.setProgress(0f);
		GameState.activeStage.tween(highlight)
			.setDuration(5)
			.setEasing(LinearEase.INSTANCE)
			.addListener(new FloatTween(0f, 1f, highlight::setProgress));
	}

	/**
	 * Adapter for the button callback; the element argument is not used.
	 */
	private void onToggleTap(InteractiveElement target) {
		onToggleClick();
	}

	private void onReleaseTap(InteractiveElement target) {
		onReleaseForge();
	}

	public float getPanelHeight() {
		return panelHeight;
	}

	public void setPanelHeight(float panelHeight) {
		this.panelHeight = panelHeight;
	}

	/**
	 * The cell argument is ignored; only visible matters.
	 */
	public void setCellVisible(int cell, boolean visible) {
		cellBackground.setVisible(visible);
	}

}
