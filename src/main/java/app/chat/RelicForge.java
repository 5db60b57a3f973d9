/*
 * Runs a drag-to-forge purchase. The player drags a relic bag or present from a bottom slot into
 * the forge area, which starts a spinning forcefield; dropping it there calls source.purchase. On
 * success the relic shrinks, cracks appear, and three light beams follow 0.5 s apart, after which
 * resultListener receives the bought relic. If the purchase reports a message instead, the relic
 * returns to the bottom slot and the message is forwarded. reset restores the starting layout
 * between uses.
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import app.interpolator.LinearEase;
import app.shop.BlackMarketOption;
import app.shop.MarketOption;
import app.shop.StandardShopOption;
import app.ui.Group;
import app.ui.RichTextLabel;
import app.ui.TextWidget;
import app.ui.TextureImage;
import color.ColorUtils;
import com.badlogic.gdx.math.Vector2;
import com.valdarix.ladder.entities.PlayerProfile;
import com.valdarix.scenegraph.ui.InteractiveElement;
import events.TouchEvent;
import events.TouchPhase;
import render.BlendMode;
import game.Unit;
import util.Handler;
import animation.FloatTween;
import text.Alignment;

public class RelicForge extends Group {

	/**
	 * Shared by all instances. Beams are spawned in index order, each shifted by 20 on both axes
	 * in spawnBeam.
	 */
	private static final BeamSpot[] beamSpots = {
		new BeamSpot(168f, 182f, 0f),
		new BeamSpot(162f, 168f, 148f),
		new BeamSpot(168f, 182f, -78f)
	};
	
	private final PlayerProfile profile;
	private final MarketOption source;
	
	/**
	 * Guards activateForcefield and stopForcefield, so repeated Move events inside or outside the
	 * forge start or stop the effects only once.
	 */
	private boolean forcefieldActive;
	private boolean dragging;
	private TextureImage crackSprite;
	private Group beamGroup;
	private InteractiveElement relicGroup;
	private Unit relic;
	
	/**
	 * Tween key for the endless spinner rotation; resetSpinner kills it.
	 */
	private Object tweenTarget = new Object();
	private TextureImage background;
	private TextureImage spinner;
	private Vector2 pointerPosition = new Vector2();
	private Vector2 grabOffset = new Vector2();
	/**
	 * Rest slot the relic starts in and returns to; topPosition is where a drop inside the forge
	 * sends it.
	 */
	private Vector2 bottomPosition = new Vector2(152f, 404f);
	private Vector2 topPosition = new Vector2(152f, 138f);
	
	/**
	 * Optional callbacks, each null-checked when fired. onCompleted fires on a drop inside the
	 * forge, before purchase. onDismissed fires after a successful purchase. resultListener fires
	 * after the last beam. messageListener fires when the purchase reports a message.
	 */
	public Handler<String> messageListener;
	public Handler<Unit> resultListener;
	public Runnable onCompleted;
	public Runnable onDismissed;

	public RelicForge(PlayerProfile profile, MarketOption source) {
		super();
		this.profile = profile;
		this.source = source;
		buildLayout();
	}

	/**
	 * Begin stores the offset from pointer to relic so the relic does not jump. A relic at (152,
	 * 404) with the pointer at (160, 410) gives (-8, -6); a pointer later at (200, 300) then puts
	 * the relic at (192, 294). Begin also kills any running relic tween, so a return move cannot
	 * fight the drag.
	 */
	private void handleTouch(TouchEvent event) {
		TouchPhase phase = event.phase;
		if (phase == TouchPhase.Begin) {
			dragging = true;
			globalToLocal(event.x, event.y, grabOffset);
			grabOffset.x = relicGroup.getX() - grabOffset.x;
			grabOffset.y = relicGroup.getY() - grabOffset.y;
			GameState.mainStage.kill(relicGroup);
			GameState.profile.play("sounds/trade-single.mp3");
		} else if (dragging) {
			if (phase == TouchPhase.Move) {
				globalToLocal(event.x, event.y, pointerPosition);
				relicGroup.setX(pointerPosition.x + grabOffset.x);
				relicGroup.setY(pointerPosition.y + grabOffset.y);
				if (isInsideForge()) {
					activateForcefield();
				} else {
					stopForcefield();
				}
			} else if (phase == TouchPhase.End || phase == TouchPhase.Lost) {
				dragging = false;
				if (isInsideForge()) {
					moveRelicTo(topPosition);
					forgeRelic();
				} else {
					moveRelicTo(bottomPosition);
					stopForcefield();
				}
			}
		}
	}

	private TextureImage spawnBeam(BeamSpot spot) {
		TextureImage image = new TextureImage(GameState.assets.load(Assets.mainTheme).find("card-forge-beam"));
		image.setX(spot.posX - 20);
		image.setY(spot.posY - 20);
		image.setRotation(spot.angle);

		GameState.profile.play("sounds/card-forge-light-beam.mp3");

		beamGroup.add(image);
		return image;
	}

	private void createRelicBag() {
		relicGroup = new InteractiveElement();
		
		TextureImage bag = new TextureImage(GameState.assets.load(Assets.mainTheme).find("relic-bag"));
		relicGroup.add(bag);
		relicGroup.setSize(bag);
		
		RichTextLabel priceLabel = new RichTextLabel(GameState.assets.load(Assets.rewardFont));
		priceLabel.setAlignment(Alignment.CENTER);
		priceLabel.setWidth(100);
		priceLabel.setX(24);
		priceLabel.setY(86);
		priceLabel.setText(source.getPrice() + "");
		relicGroup.add(priceLabel);
		relicGroup.setPivot(0.5f, 0.5f);		
	}

	/**
	 * Each beam's 0.5 s tween only serves as a timer for the next one; past the last spot, the
	 * relic result is reported.
	 */
	private void spawnBeamSequence(int index) {
		if(index < beamSpots.length) {
			TextureImage beam = spawnBeam(beamSpots[index]);
			GameState.mainStage.tween(beam).setDuration(0.5f).setOnComplete(() -> continueBeams(index));
		} else {
			notifyRelicResult();
		}
	}

	private void createRelicPresent() {
		relicGroup = new InteractiveElement();
		TextureImage item = new TextureImage(GameState.assets.load(Assets.mainTheme).find("relic-present"));
		relicGroup.add(item);
		relicGroup.setSize(item);
		relicGroup.setPivot(0.5f, 0.5f);
	}

	/**
	 * Relies on child order from createRelicBag and createRelicPresent: child 0 is the image, and
	 * child 1 is the price label, which only the bag has.
	 */
	private void lockRelic() {
		((TextureImage)(relicGroup.getChild(0))).setColor(ColorUtils.toOpaque(0x333333));
		if(relicGroup.getChildCount() > 1) {
			((TextWidget)(relicGroup.getChild(1))).setColor(ColorUtils.toOpaque(0x333333));
		}
		relicGroup.setTouchable(false);
	}

	private void notifyResult(Unit relic) {
		// The handler is read once, so the null check and the call see the same value.
		Handler<Unit> listener = resultListener;
		if(listener != null) {
			listener.accept(relic);
		}
	}

	private void notifyMessage(String message) {
		Handler<String> listener = messageListener;
		if(listener != null) {
			listener.accept(message);
		}
	}

	private void fireCompleted() {
		Runnable listener = onCompleted;
		if(listener != null) {
			listener.run();
		}
	}

	private void fireDismissed() {
		Runnable listener = onDismissed;
		if(listener != null) {
			listener.run();
		}
	}

	/**
	 * The null checks let reset run even when no beams or cracks exist.
	 */
	private void removeBeamGroup() {
		if (beamGroup != null) {
			beamGroup.removeFromParent();
			beamGroup = null;
		}
	}

	private void removeCracks() {
		if(crackSprite != null) {
			crackSprite.removeFromParent();
			crackSprite = null;
		}
	}
	
	/**
	 * Scales toward 0.01 and fades to 0 over 0.3 s; resetRelic restores both.
	 */
	private void shrinkRelic() {
		GameState.mainStage.tween(relicGroup)
    	    .setDuration(0.3f)
    	    .addListener(new FloatTween(relicGroup.getScaleX(), 0.01f, relicGroup::setScale))
    	    .addListener(new FloatTween(relicGroup.getAlpha(), 0f, relicGroup::setAlpha));
	}
	
	/**
	 * Fades the spinner out over 0.2 s, then ends its rotation loop and zeroes the angle; the
	 * forcefield sound is stopped at once.
	 */
	private void stopForcefield() {
		if(forcefieldActive) {
			forcefieldActive = false;
			GameState.mainStage.tween(spinner)
				.setDuration(0.2f)
				.addListener(new FloatTween(spinner.getAlpha(), 0f, spinner::setAlpha))
				.setOnComplete(() -> resetSpinner());
			GameState.profile.stop("sounds/card-forge-forcefield-loop.mp3");
		}
	}

	private void buildLayout() {
		addBackground();
		addSpinner();
		setupRelic();
	}

	/**
	 * The price decides the variant: a price above 0 gives a bag with a price label, otherwise a
	 * present.
	 */
	private void setupRelic() {
		if (source.getPrice() > 0) {
			createRelicBag();
		} else {
			createRelicPresent();
		}
		relicGroup.onTouch.add(event -> handleTouch(event));
		add(relicGroup);
		setRelicPosition(bottomPosition);
		refreshInteraction();
	}

	private void addBackground() {
		background = new TextureImage(GameState.assets.load(Assets.mainTheme).find("card-forge-bg"));
		// Other source types keep the untinted background.
		if(source instanceof StandardShopOption) {
			background.setColor(ColorUtils.toOpaque(0x5588FF));
		} else if(source instanceof BlackMarketOption) {
			background.setColor(ColorUtils.toOpaque(0x553366));
		}
		add(background);
		setSize(background);
	}

	/**
	 * Hidden and fully transparent until activateForcefield shows it and fades it in.
	 */
	private void addSpinner() {
		spinner = new TextureImage(GameState.assets.load(Assets.mainTheme).find("card-forge-spinner"));
		spinner.setPivotX(0.5f);
		spinner.setPivotY(0.5f);
		spinner.setX(152f);
		spinner.setY(144f);
		spinner.setAlpha(0f);
		spinner.setVisible(false);
		add(spinner);
	}

	// the relic counts as inside when it is over the upper half of the forge background
	private boolean isInsideForge() {
		// The bounds are strict, so a relic exactly at x 0, or at y equal to half the height,
		// counts as outside.
		return relicGroup.getX() > 0f && relicGroup.getX() < background.getWidth() && 
			   relicGroup.getY() > 0f && relicGroup.getY() < background.getHeight() * 0.5;
	}

	private boolean isInteractive() {
		return relicGroup.isTouchable();
	}

	private void continueBeams(int index) {
		spawnBeamSequence(index + 1);
	}

	private void resetSpinner() {
		// Killing tweenTarget ends the spinForever loop.
		GameState.mainStage.kill(tweenTarget);
		spinner.setRotation(0f);
	}

	private static void playEquipSound() {
		GameState.profile.play("sounds/item-equip-01.mp3");
	}

	/**
	 * The relic is stored before finishForge starts, so notifyRelicResult, reached after the
	 * beams, reports it.
	 */
	private void onRelicSelected(Unit relic) {
		this.relic = relic;
		finishForge();
		fireDismissed();
	}

	private void onForgeMessage(String message) {
		moveRelicTo(bottomPosition);
		stopForcefield();
		notifyMessage(message);
	}

	private void notifyRelicResult() {
		notifyResult(relic);
	}

	/**
	 * Undoes shrinkRelic and returns the relic to the bottom slot; lock state and touchability are
	 * not changed.
	 */
	private void resetRelic() {
		relicGroup.setVisible(true);
		relicGroup.setAlpha(1f);
		relicGroup.setScaleX(1f);
		relicGroup.setScaleY(1f);
		setRelicPosition(bottomPosition);
	}

	/**
	 * Each pass rotates the spinner by 180 from its current angle, linearly over 1 s, then
	 * reschedules itself, so it runs until tweenTarget is killed.
	 */
	private void spinForever() {
		GameState.mainStage.tween(tweenTarget)
			.setDuration(1f)
			.addListener(new FloatTween(spinner.getRotation(), spinner.getRotation() + 180f, spinner::setRotation))
			.setEasing(LinearEase.INSTANCE)
			.setOnComplete(() -> spinForever());
	}

	private void startBeams() {
		beamGroup = new Group();
		add(beamGroup);
		spawnBeamSequence(0);
	}

	/**
	 * Runs once per forge until reset clears crackSprite. The sprite is inserted at the relic's
	 * index so it sits before the relic in the child list. Its 0.3 s fade-in starts the beams when
	 * it completes.
	 */
	private void showCracks() {
		if(crackSprite == null) {
			crackSprite = new TextureImage(GameState.assets.load(Assets.mainTheme).find("card-forge-cracks"));
			crackSprite.setX(22f);
			crackSprite.setY(6f);
			crackSprite.setAlpha(0f);
			crackSprite.setMode(BlendMode.Screen);
			
			add(crackSprite, getChildIndex(relicGroup));
			
			GameState.profile.play("sounds/card-forge-cracks.mp3");
			
			GameState.mainStage.tween(crackSprite)
				.setDuration(0.3f)
				.addListener(new FloatTween(crackSprite.getAlpha(), 1f, crackSprite::setAlpha))
				.setOnComplete(() -> startBeams());
		}
	}

	private void activateForcefield() {
		if(!forcefieldActive) {
			forcefieldActive = true;
			spinner.setVisible(true);
			GameState.mainStage.tween(spinner)
				.setDuration(0.2f)
				.addListener(new FloatTween(spinner.getAlpha(), 1f, spinner::setAlpha));
			spinForever();
			// The sound started here with the true flag is stopped by name in stopForcefield.
			GameState.profile.play("sounds/card-forge-forcefield-loop.mp3", true);
		}
	}
	
	private void setRelicPosition(Vector2 position) {
		relicGroup.setPosition(position);
	}
	
	/**
	 * Duration is distance times 0.001 s, with a floor of 0.2 s. A 100-unit move is clamped to 0.2
	 * s, while bottom to top, 266 units, takes 0.266 s.
	 */
	private void moveRelicTo(Vector2 targetPosition) {
		float deltaX = targetPosition.x - relicGroup.getX();
		float deltaY = targetPosition.y - relicGroup.getY();
		float distance = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
		GameState.mainStage.tween(relicGroup)
    	    .setDuration(Math.max(0.2f, distance * 0.001f))
    	    .addListener(new FloatTween(relicGroup.getX(), targetPosition.x, relicGroup::setX))
    	    .addListener(new FloatTween(relicGroup.getY(), targetPosition.y, relicGroup::setY))
    	    .setOnComplete(() -> playEquipSound());
	}
	
	/**
	 * onCompleted fires before the purchase starts; the outcome arrives later through
	 * onRelicSelected or onForgeMessage.
	 */
	private void forgeRelic() {
		fireCompleted();
		Handler<Unit> onPurchased = unit -> onRelicSelected(unit);
		Handler<String> onMessage = message -> onForgeMessage(message);
		source.purchase(onPurchased, onMessage);
	}

	private void finishForge() {
		shrinkRelic();
		stopForcefield();
		showCracks();
	}
	
	/**
	 * Locks the relic when the price exceeds the profile's current relics or the source is
	 * unavailable, unless it is already untouchable. It is called only from setupRelic, so reset
	 * does not unlock the relic.
	 */
	private void refreshInteraction() {
		if((isInteractive()) &&
		   (source.getPrice() > profile.getCurrent().relics || !source.isAvailable())) {			   
				lockRelic();
		}
	}

	/**
	 * Restores the relic and removes any cracks and beams so the forge can be used again.
	 */
	public void reset() {
		resetRelic();
		removeCracks();
		removeBeamGroup();
	}

	/**
	 * Fixed placement for one beam: position and rotation.
	 */
	private static class BeamSpot {
		final float posX;
		final float posY;
		final float angle;

		public BeamSpot(float posX, float posY, float angle) {
			super();
			this.posX = posX;
			this.posY = posY;
			this.angle = angle;
		}
	}
	
}
