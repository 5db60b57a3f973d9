/*
 * Draws three additively blended copies of one aura texture, rotated 0, 60 and 120 degrees about
 * their centres, and loops a pulse that grows them while fading them out. Each pulse cycle fades
 * the whole group in over 0.1s and runs a one-second tween on primaryAura that drives
 * applyPulseScale for all three images. When that tween completes, the next cycle starts. hide
 * stops the loop, fades the group out, then removes it.
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import app.deck.Palette;
import app.interpolator.QuadEaseIn;
import app.interpolator.QuadEaseOut;
import app.ui.TextureImage;
import app.ui.Group;
import render.BlendMode;
import animation.FloatTween;

/**
 * Pulsating aura effect.
 */
public class AuraEffect extends Group {
	private final TextureImage primaryAura;
	private final TextureImage secondaryAura;
	private final TextureImage tertiaryAura;
	/**
	 * Set only by hide. Once true, the next pulse call returns without scheduling another cycle.
	 */
	private boolean hidden;

	public AuraEffect() {
		primaryAura = new TextureImage(GameState.assets.load(Assets.sharedTheme).find("aura"));
		primaryAura.setPivot(0.5f, 0.5f);
		primaryAura.setMode(BlendMode.Add);
		primaryAura.setColor(Palette.paletteColor108);
		add(primaryAura);

		secondaryAura = new TextureImage(GameState.assets.load(Assets.sharedTheme).find("aura"));
		secondaryAura.setPivot(0.5f, 0.5f);
		secondaryAura.setMode(BlendMode.Add);
		secondaryAura.setColor(Palette.paletteColor108);
		secondaryAura.setRotation(60);
		add(secondaryAura);

		tertiaryAura = new TextureImage(GameState.assets.load(Assets.sharedTheme).find("aura"));
		tertiaryAura.setPivot(0.5f, 0.5f);
		tertiaryAura.setMode(BlendMode.Add);
		tertiaryAura.setColor(Palette.paletteColor108);
		tertiaryAura.setRotation(120);
		add(tertiaryAura);

		pulse();
	}

	private void pulse() {
		if (hidden) {
			return;
		}

		// The divisor 0.16 in applyPulseScale must match max so that alpha reaches exactly 0 at
		// the end of each pulse.
		final float min = 0.01f;
		final float max = 0.16f;

		// aura fade in
		GameState.mainStage.tween(this).setDuration(0.1f).setEasing(QuadEaseIn.INSTANCE).addListener(new FloatTween(0, 1, this::setAlpha));

		// pulse animation
		GameState.mainStage.tween(primaryAura).setDuration(1).setEasing(QuadEaseOut.INSTANCE).addListener(new FloatTween(min, max, this::applyPulseScale)).setOnComplete(this::pulse);
	}

	private void removeAura() {
		removeFromParent();
		// The pulse tween is registered on primaryAura, so killing it stops the self-restarting
		// loop.
		GameState.mainStage.kill(primaryAura);
	}

	/**
	 * Example: scale 0.01 gives alpha 1 - 0.01/0.16 = 0.9375 and scales 0.01, 0.06 and 0.11. At
	 * 0.16 all three images are transparent.
	 */
	private void applyPulseScale(float scale) {
		primaryAura.setScale(scale);
		primaryAura.setAlpha(1.0f - scale / 0.16f);

		secondaryAura.setScale(0.05f + scale);
		secondaryAura.setAlpha(1.0f - scale / 0.16f);

		tertiaryAura.setScale(0.1f + scale);
		tertiaryAura.setAlpha(1.0f - scale / 0.16f);
	}

	public void hide() {
		hidden = true;
		GameState.mainStage.tween(this).setDuration(1).addListener(new FloatTween(getAlpha(), 0, this::setAlpha)).setOnComplete(this::removeAura);
	}
}
