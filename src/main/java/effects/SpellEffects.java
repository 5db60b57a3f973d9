/*
 * Plays colored bursts over isometric actors. Each burst is an EffectSprite that fades its alpha
 * and shrinks its X scale from double to normal while it emits falling additive sparks. Each
 * public spawn method picks a color pair and a duration. addEffect copies the owner's grid
 * position and height before starting the animation, and it allows at most 10 children at once. On
 * each tween update the sprite adds one spark, up to maxTicks, tinted from its color toward its
 * fade color over half a second, then steps every spark's motion.
 */
package effects;

import app.config.GameState;
import app.deck.Assets;
import app.ui.Group;
import app.ui.TextureImage;
import color.ColorUtils;
import creeps.IsoActor;
import creeps.TowerActor;
import render.BlendMode;
import game.callback.UpdateListener;
import com.badlogic.gdx.graphics.Texture;
import platform.Platform;
import util.Handler;
import animation.ColorTween;
import animation.FloatTween;

/**
 * Handles a collection of spell effects.
 */
public class SpellEffects extends Group {

	private class EffectSprite extends IsoActor
		implements UpdateListener, Handler<FallingSprite> {

		private int ticks, maxTicks;

		private final int color;

		private final int fadeColor;

		public EffectSprite(int color, int fadeColor) {
			this.color = color;
			this.fadeColor = fadeColor;
		}

		private void spawnSpark() {

			final FallingSprite sparkSprite = new FallingSprite();
			sparkSprite.setColor(color);
			sparkSprite.setPivot(0.5f, 1);
			sparkSprite.setY(60);

			GameState.mainStage.tween(sparkSprite)
				.setDuration(0.5f)
				.addListener(new ColorTween(sparkSprite.getColor(), fadeColor, sparkSprite::setColor));
			add(sparkSprite);
		}

		@Override
		public void accept(FallingSprite particle) {

			// Uses the platform frame delta rather than the delta passed to onUpdate.
			final float delta = Platform.graphics.getDeltaTime();

			// Velocity is updated first and then used for the position, so each frame applies the
			// new speed; both values are negative, so sparks move toward lower Y.
			particle.velocityY += particle.acceleration * delta;
			particle.setY(particle.getY() + particle.velocityY * delta);
		}

		public void startAnimation(float duration) {
			// Estimates the animation's frame count from the current frame time, which bounds the
			// spark count; for example, 2 seconds at 1/60 s each gives 120 sparks.
			this.maxTicks = (int)(duration / Platform.graphics.getDeltaTime());
			GameState.mainStage.tween(this)
				.setDuration(duration)
				.addListener(new FloatTween(1, 0, this::setAlpha))
				.addListener(new FloatTween(getScaleX() * 2, getScaleX() * 1, this::setScaleX))
				.setOnUpdate(this)
				.setOnComplete(this::removeFromParent);
		}

		@Override
		public void onUpdate(float delta) {
			if (ticks++ < maxTicks) spawnSpark();
			// Applies accept to every direct FallingSprite child, moving all live sparks once per
			// update.
			visitAllDirectChildren(FallingSprite.class, this);
		}
	}

	private class FallingSprite extends TextureImage {

		public FallingSprite() {
			super(SpellEffects.this.texture);
			setMode(BlendMode.Add);
		}

		public float velocityY = -1000f;

		public float acceleration = -2000f;
	}

	private static final int ORANGE = ColorUtils.fromRgba(1, 0.7f, 0.2f, 1);
	private static final int WHITE = ColorUtils.fromRgba(1, 1, 1, 1);
	/**
	 * Every fade color has zero alpha, so sparks turn transparent as their tint reaches it.
	 */
	private static final int GREY = ColorUtils.fromRgba(0.3f, 0.3f, 0.3f, 0);

	private static final int GREEN = ColorUtils.fromRgba(0.6f, 1, 0.2f, 1);
	private static final int DARK_GREEN = ColorUtils.fromRgba(0.2f, 0.3f, 0.1f, 0);

	private static final int PURPLE = ColorUtils.fromRgba(0.4f, 0.1f, 1, 1);
	private static final int BLUE_FADE = ColorUtils.fromRgba(0.3f, 0.1f, 0.9f, 0);

	private static final int RED = ColorUtils.fromRgba(1, 0.4f, 0.1f, 1);
	private static final int DARK_RED = ColorUtils.fromRgba(0.3f, 0.1f, 0.1f, 0);

	private static final int VIOLET = ColorUtils.fromRgba(0.4f, 0.1f, 1, 1);
	private static final int DARK_VIOLET = ColorUtils.fromRgba(0.3f, 0.1f, 0.5f, 0);

	// shared texture for all spark sprites.
	private final Texture texture;

	public SpellEffects() {
		super.setOrderChildren(false);
		this.texture = GameState.assets.load(Assets.levelUpBeam);
	}

	private void addEffect(IsoActor owner, EffectSprite sprite, float duration) {

		// Only addEffect adds children here, so this caps live bursts at 10; extra requests are
		// dropped and the sprite is never attached.
		if (super.getChildCount() >= 10) return;

		sprite.gridX = owner.gridX;
		sprite.gridY = owner.gridY;
		sprite.height = owner.height;
		add(sprite);
		sprite.startAnimation(duration);
	}

	public void spawnPurpleBurst(IsoActor owner) {
		addEffect(owner, new EffectSprite(PURPLE, BLUE_FADE), 4);
	}

	public void spawnGreenBurst(IsoActor owner) {
		addEffectDefault(owner, new EffectSprite(GREEN, DARK_GREEN));
	}

	public void spawnVioletBurst(IsoActor owner) {
		addEffect(owner, new EffectSprite(VIOLET, DARK_VIOLET), 6);
		GameState.profile.play("sounds/death-horseman.mp3");
	}

	/**
	 * Level up effect; {@code gold} picks a white burst instead of an orange one.
	 */
	public void spawnLevelUp(TowerActor owner, boolean gold) {

		EffectSprite sprite = new EffectSprite(gold ? WHITE : ORANGE, GREY);
		// startAnimation reads this scale later, tweening X from twice this value back down to it.
		sprite.setScale(owner.getScaleX());
		addEffectDefault(owner, sprite);

		GameState.profile.play("sounds/level-up.mp3");
	}

	public void spawnRedBurst(IsoActor owner) {
		addEffectDefault(owner, new EffectSprite(RED, DARK_RED));
	}

	public void spawnHorsemanDeath(IsoActor owner) {
		addEffect(owner, new EffectSprite(VIOLET, DARK_VIOLET), 6);
		GameState.profile.play("sounds/death-horseman.mp3");
	}

	private void addEffectDefault(IsoActor owner, EffectSprite sprite) {
		addEffect(owner, sprite, 2);
	}
}
