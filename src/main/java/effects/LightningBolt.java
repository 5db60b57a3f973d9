/*
 * Draws a jagged bolt as a chain of additively blended link sprites, all in one fixed tint, added
 * to this group. strike walks from point A toward B in fixed steps of segmentLength, shifts each
 * joint sideways by a random jitter, and links each joint to the previous one. strikeBetween aims
 * the bolt at the mid-height of two actors. fadeOut tweens the group's alpha to 0 and then removes
 * the group.
 */
package effects;

import app.config.GameState;
import app.deck.Assets;
import app.ui.Group;
import app.ui.TextureImage;
import color.ColorUtils;
import creeps.ModelActor;
import render.BlendMode;
import animation.FloatTween;
import ui.layout.Widget;

/**
 * Lightning Bolt effect. (Complicated).
 */
public class LightningBolt extends Group {

	private final float segmentLength;

	private final float jitter;

	private final int segments;

	private final Widget linkTexture;

	private final int tint;

	public LightningBolt(float segmentLength, float jitter, int segments) {
		this.segmentLength = segmentLength;
		this.jitter = jitter;
		this.segments = segments;

		this.linkTexture = GameState
			.assets
			.load(Assets.projectileSheet)
			.find("lightning-link");

		this.tint = ColorUtils.toOpaque(0xFF9922);
	}

	/**
	 * Places one link with its pivot at its left-centre on (x1, y1), rotates it to face (x2, y2)
	 * and scales it along X by the distance between the two points.
	 */
	private void drawSegment(float x1, float y1, float x2, float y2) {

		// draw a rotated scaled link between the first position
		// and the second, with the appropriate params.

		final float coef1 = x2 - x1;
		final float coef2 = y2 - y1;

		final float rotation = (float) Math.toDegrees(Math.atan2(coef2, coef1));
		final TextureImage link = new TextureImage(linkTexture);
		link.setColor(tint);
		link.setMode(BlendMode.Add);
		link.setPivotX(0);
		link.setPivotY(0.5f);
		link.setPosition(x1, y1);
		link.setRotation(rotation);
		link.setScaleX((float) Math.sqrt(coef1 * coef1 + coef2 * coef2));

		add(link);
	}

	public void strike(float ax, float ay, float bx, float by) {

		final float deltaX = bx - ax;
		final float deltaY = by - ay;

		final float delta = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
		// Unit direction from A to B. A zero-length strike divides 0 by 0, so every joint position
		// becomes NaN.
		final float normalX = deltaX / delta;
		final float normalY = deltaY / delta;
		// A quarter turn of the direction gives the sideways axis along which the jitter is
		// applied.
		final float perpX = normalY, perpY = -normalX;

		float currentX = ax;
		float currentY = ay;
		currentX += segmentLength * normalX;
		currentY += segmentLength * normalY;

		// The joint count is fixed by segments, so the bolt spans segments*segmentLength along the
		// direction whatever the distance to B; for example, 5 segments of 20 units cover 100
		// units.
		for (int i = 0; i < segments; ++i) {

			// nextFloat is in [0,1), so the sideways offset falls in (-jitter/2, jitter/2].
			final float dz = jitter * (0.5f - GameState.random.nextFloat());
			final float nextX = currentX + perpX * dz;
			final float nextY = currentY + perpY * dz;

			// ax and ay are reused as the previous joint, so each link starts where the last one
			// ended.
			drawSegment(ax, ay, nextX, nextY);
			ax = nextX;
			ay = nextY;
			currentX += segmentLength * normalX;
			currentY += segmentLength * normalY;
		}
	}

	public void strikeBetween(ModelActor source, ModelActor dest) {
		strike(
			source.screenX, source.screenY - source.getActorHeight() * 0.5f,
			dest.screenX, dest.screenY - dest.getActorHeight() * 0.5f);
	}

	public void fadeOut() {
		GameState.activeStage.tween(this)
			.setDuration(0.3f)
			.addListener(new FloatTween(1, 0, this::setAlpha))
			.setOnComplete(this::removeFromParent);
	}
}
