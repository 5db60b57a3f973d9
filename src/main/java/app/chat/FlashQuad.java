/*
 * Hidden full-size quad that can be faded out from full alpha with a sound.
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import app.interpolator.QuartEaseOut;
import app.ui.TextureImage;
import color.ColorUtils;
import animation.FloatTween;

public class FlashQuad extends TextureImage {
	public FlashQuad() {
		super(GameState.assets.load(Assets.sharedTheme).find("quad"));
		setColor(ColorUtils.toOpaque(0xaa0000));
		setVisible(false);
	}

	/**
	 * Only animates alpha from 1 to 0 over a second. Visibility must be turned on separately.
	 */
	public void fadeOutFlash() {
		GameState.mainStage.tween(this).setDuration(1).setEasing(QuartEaseOut.INSTANCE).addListener(new FloatTween(1, 0, this::setAlpha));

		GameState.profile.play("sounds/leaked.mp3");
	}
}
