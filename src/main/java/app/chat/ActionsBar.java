package app.chat;

import app.config.GameState;
import app.deck.Assets;
import app.deck.Palette;
import app.events.CellListener;
import app.events.PauseListener;
import app.events.ResetListener;
import app.events.StateListener;
import app.interpolator.LinearEase;
import app.interpolator.QuadEaseIn;
import app.interpolator.QuadEaseOut;
import app.screens.CardDetailScreen;
import app.screens.InventoryScreen;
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
import app.animation.PropertyTween;
import ui.transition.VerticalSlideTransition;
import widgets.ACTIVE_COLOR2;

/**
 * Bottom HUD bar. The constructor registers it with four camera listener lists and dispose removes
 * the same four, so both must change together.
 */
public class ActionsBar extends Group implements StateListener, ResetListener, PauseListener, CellListener {
	
	private final Object tweenTarget = new Object();
	private final Group rightGroup;
	private final Group leftGroup;
	private final Button actionButton;
	private final Button toggleButton;
	private final TileFlipper highlight;
	private final NinePatch cellBackground;
	private float panelHeight;

	public ActionsBar() {
		super();
		
		// rightGroup is added first, so leftGroup draws above it.
		rightGroup = new Group();
		add(rightGroup);
		
		leftGroup = new Group();
		add(leftGroup);
		
		Group leftSide = new TextureImage(GameState.assets.get(Assets.hudTheme).region("actions-bar-left"));
		leftGroup.setX(0);
		leftGroup.add(leftSide);
		leftGroup.setSize(leftSide);
		
		Group rightSide = new TextureImage(GameState.assets.get(Assets.hudTheme).region("actions-bar-right"));
		// The right half starts where the left texture ends; slideIn returns it to the same x.
		rightGroup.setX(leftSide.getWidth());
		rightGroup.add(rightSide);
		rightGroup.setSize(rightSide);
		
		// Bar height, and with it the initial panelHeight, come from the left texture.
		setHeight(leftSide.getHeight());
		
		Button menuButton = new Button(new ACTIVE_COLOR2());
		menuButton.setPosition(5, 25);
		leftGroup.add(menuButton);
		menuButton.onClick.add(element -> GameState.renderer.show(new InventoryScreen(), VerticalSlideTransition.INSTANCE));
		
		Button statsButton = new Button(new ACTIVE_COLOR2());
		statsButton.setPosition(menuButton.getX() + 160, menuButton.getY());
		leftGroup.add(statsButton);
		statsButton.onClick.add(element -> onMenuClick());
		addCategoryIcons(statsButton);
		
		toggleButton = new Button(new ACTIVE_COLOR2());
		toggleButton.setPosition(5, 25);
		rightGroup.add(toggleButton);
		toggleButton.onClick.add(element -> onToggleTap(element));
		toggleButton.setActive(GameState.session.isAutoEnabled());
		GameState.camera.stateListeners.add(this);
		
		actionButton = new Button(new ACTIVE_COLOR2());
		actionButton.setPosition(toggleButton.getX() + 160, toggleButton.getY());
		rightGroup.add(actionButton);
		actionButton.onClick.add(element -> onForgeClick());
		actionButton.setLongPressDuration(0.6f);
		actionButton.onLongPress.add(element -> onLongPressForge());
		actionButton.onRelease.add(element -> onReleaseTap(element));
		
		highlight = new TileFlipper(GameState.assets.get(Assets.sharedTheme).region("quad"));
		highlight.setPosition(actionButton);
		highlight.setTileColor(ColorUtils.black);
		highlight.setAlpha(0.66f);
		highlight.setSize(150, 120);
		highlight.setVisible(false);
		rightGroup.add(highlight);
		
		cellBackground = NinePatch.createNinePatch(GameState.assets.get(Assets.mainTheme).region("table-cell-bg"), 26, 26, 8, 8);
		cellBackground.setTint(Palette.paletteColor84);
		cellBackground.setBlendMode(BlendMode.Screen);
		cellBackground.setPosition(actionButton);
		cellBackground.setSize(150, 120);
		cellBackground.setVisible(GameState.session.isFlagged());
		rightGroup.add(cellBackground);
		
		GameState.camera.resetListeners.add(this);
		GameState.camera.pauseListeners.add(this);
		GameState.camera.cellListeners.add(this);
		panelHeight = getHeight();
	}

	private void addCategoryIcons(Button statsButton) {
		Group towerCounter = new CategoryCounter(Kind.Tower);
		towerCounter.setPivotX(1.0f);
		// Pivot X at 1 puts each counter's right edge 6 past the button's width.
		towerCounter.setX(statsButton.getWidth() + 6);
		towerCounter.setScale(0.75f);
		towerCounter.setY(-1);
		Group itemCounter = new CategoryCounter(Kind.Item);
		itemCounter.setPivotX(1.0f);
		itemCounter.setX(towerCounter.getX());
		itemCounter.setScale(0.75f);
		// Counters are scaled to 0.75, so each step uses 0.75 of the height less 2; a height of 40
		// gives a step of 28.
		itemCounter.setY(towerCounter.getY() + towerCounter.getHeight() * 0.75f - 2);
		Group potionCounter = new CategoryCounter(Kind.Potion);
		potionCounter.setPivotX(1.0f);
		potionCounter.setX(towerCounter.getX());
		potionCounter.setScale(0.75f);
		potionCounter.setY(itemCounter.getY() + itemCounter.getHeight() * 0.75f - 2);
		// Added bottom to top, so the tower counter draws over the others.
		statsButton.add(potionCounter);
		statsButton.add(itemCounter);
		statsButton.add(towerCounter);
	}

	private void cancelAction() {
		GameState.screen.resetChat();
		GameState.session.stopAction();
	}

	private boolean canStartAction() {
		// An info panel that cannot be dismissed, or a busy session, blocks new actions.
		if(GameState.screen.getInfoPanel() != null && !GameState.screen.getInfoPanel().isDismissable()) {
			return false;
		}
		
		return !GameState.session.isBusy();
	}

	private void onForgeClick() {
		if (GameState.session.isPlaying()) {
			cancelAction();
		} else if (canStartAction()) {
			EmptyComponent component = new EmptyComponent();
			GameState.session.addComponent(component);
		}
	}

	private void onLongPressForge() {
		// While playing, the cancel repeats every 0.2 s on tweenTarget until onReleaseForge
		// cancels that target. Otherwise flagging needs level 23 or more and no open info panel.
		if (GameState.session.isPlaying()) {
			cancelAction();
			// repeats the cancel while the button stays pressed
			GameState.mainStage.tween(tweenTarget).setDuration(0.2f).setEasing(LinearEase.INSTANCE).setOnComplete(() -> onLongPressForge());
		} else if(GameState.session.getLevel() >= 23 && GameState.screen != null && GameState.screen.getInfoPanel() == null) {
			FlagComponent component = new FlagComponent();
			component.enabled = !GameState.session.isFlagged();
			GameState.session.addComponent(component);
		}
	}

	private void onReleaseForge() {
		if (GameState.session.isPlaying()) {
			GameState.mainStage.kill(tweenTarget);
		}
	}

	private void onToggleClick() {
		if (GameState.session.isPlaying()) {
			// While playing, the repeat toggle changes directly. Otherwise a ToggleComponent asks
			// for the opposite of the button state, and the button follows later through
			// onStateChanged.
			GameState.session.toggleRepeat();
			toggleButton.setActive(GameState.session.isRepeating());
		} else if(GameState.screen.getInfoPanel() == null || GameState.screen.getInfoPanel().allowsToggle()) {
			ToggleComponent component = new ToggleComponent();
			component.active = !toggleButton.isActive();
			GameState.session.addComponent(component);
		}
	}
	
	private void onMenuClick() {
		// Order matters: playing shows card details, retreat is preferred over advance, and a
		// frozen session falls through to card details.
		if (GameState.session.isPlaying()) {
			GameState.renderer.show(new CardDetailScreen(), VerticalSlideTransition.INSTANCE);
		} else if (!GameState.session.isFrozen() && GameState.session.canRetreat()) {
			GameState.screen.showMenu();
		} else if (!GameState.session.isFrozen() && GameState.session.canAdvance()) {
			GameState.screen.showBuildPanel();
		} else {
			GameState.renderer.show(new CardDetailScreen(), VerticalSlideTransition.INSTANCE);
		}
	}

	@Override
	public void onStateChanged(int index, boolean state) {
		// Ignored while playing, so the button keeps showing the repeat state set in
		// onToggleClick.
		if(GameState.session.isPlaying()) {
			return;
		}
		
		toggleButton.setActive(state);
	}

	public void slideOut() {
		// Each half slides off its own edge by its own width.
		GameState.mainStage.tween(leftGroup)
			.setDuration(0.25f)
			.setEasing(QuadEaseIn.INSTANCE)
			.addListener(new PropertyTween(leftGroup.getX(), -leftGroup.getWidth(), leftGroup::setX));
		GameState.mainStage.tween(rightGroup)
			.setDuration(0.25f)
			.setEasing(QuadEaseIn.INSTANCE)
			.addListener(new PropertyTween(rightGroup.getX(), rightGroup.getX() + rightGroup.getWidth(), rightGroup::setX));
	}

	@Override
	public void onReset() {
		actionButton.setEnabled(true);
		highlight.setVisible(false);
		GameState.activeStage.kill(highlight);
	}

	public void slideIn() {
		GameState.mainStage.tween(leftGroup)
			.setDuration(0.25f)
			.setEasing(QuadEaseOut.INSTANCE)
			.addListener(new PropertyTween(leftGroup.getX(), 0f, leftGroup::setX));
		GameState.mainStage.tween(rightGroup)
			.setDuration(0.25f)
			.setEasing(QuadEaseOut.INSTANCE)
			.addListener(new PropertyTween(rightGroup.getX(), leftGroup.getWidth(), rightGroup::setX));
	}

	@Override
	public void dispose() {
		GameState.camera.stateListeners.remove(this);
		GameState.camera.resetListeners.remove(this);
		GameState.camera.pauseListeners.remove(this);
		GameState.camera.cellListeners.remove(this);
	}

	@Override
	public void onPause() {
		// The action button is disabled only outside play; onReset enables it again.
		if(!GameState.session.isPlaying()) {
			actionButton.setEnabled(false);
		}
		highlight.setVisible(true);
		highlight.setProgress(0f);
		// Progress runs 0 to 1 over 5 s on activeStage, the same stage onReset cancels it on.
		GameState.activeStage.tween(highlight)
			.setDuration(5)
			.setEasing(LinearEase.INSTANCE)
			.addListener(new PropertyTween(0f, 1f, highlight::setProgress));
	}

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

	@Override
	public void setCellVisible(int cell, boolean visible) {
		// The cell index is ignored; one background serves every cell.
		cellBackground.setVisible(visible);
	}

}
