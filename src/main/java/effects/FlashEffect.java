/*
 * Builds a flash actor from one texture region: a white core sprite, scaled to half width and
 * shifted a quarter width, plus two halo copies in the given color, all blended additively. The
 * actor starts at alpha 0 and stretched 10000 times along Y, with its pivot at bottom centre.
 * fadeOut tweens alpha from 1 to 0 over 0.3 seconds and then detaches the actor.
 */
package effects;

import app.config.GameState;
import app.ui.TextureImage;
import color.ColorUtils;
import creeps.IsoActor;
import render.BlendMode;
import animation.FloatTween;
import ui.layout.Widget;

public class FlashEffect extends IsoActor {

	public FlashEffect(Widget region, int color) {
		{ // Add the core sprite (white)
			final TextureImage sprite = new TextureImage(region);
			sprite.setColor(ColorUtils.white);
			sprite.setScaleX(0.5f);
			sprite.setX(region.getWidth() * 0.25f);
			sprite.setMode(BlendMode.Add);
			add(sprite);
		}

		for (int i = 0; i < 2; ++i) { // Add the outer halo in the given color.
			final TextureImage sprite = new TextureImage(region);
			sprite.setColor(color);
			sprite.setMode(BlendMode.Add);
			add(sprite);
		}

		super.setScaleY(10000);
		super.setSize(region.getWidth(), region.getHeight());
		super.setPivot(0.5f, 1);
		super.setAlpha(0);
	}

	public void fadeOut() {
		GameState.activeStage.tween(this)
			.setDuration(0.3f)
			.addListener(new FloatTween(1, 0, this::setAlpha))
			.setOnComplete(this::removeFromParent);
	}
}
