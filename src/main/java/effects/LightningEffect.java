/*
 * Draws a lightning bolt between two points as additive link sprites, each capped at both ends by
 * node sprites. drawBolt places one joint per full 10 units of distance at sorted random fractions
 * along the line. It shifts each joint along the normal by a smoothed random offset, and
 * drawSegment joins consecutive joints. strike aims the bolt at two actors' mid-heights, and
 * fadeOut fades the group over 0.75 seconds before removing it.
 */
package effects;

import app.config.GameState;
import app.deck.Assets;
import app.ui.Group;
import app.ui.TextureImage;
import creeps.ModelActor;
import render.BlendMode;
import animation.FloatTween;
import ui.layout.Widget;

import java.util.Arrays;

/**
 * Lightning Bolt effect.
 */
public class LightningEffect extends Group {

	private final int color;

	private final Widget nodeTexture;

	private final Widget linkTexture;

	public LightningEffect(int tint) {
		this(tint,
			GameState.assets.load(Assets.projectileSheet).find("lightning-node"),
			GameState.assets.load(Assets.projectileSheet).find("lightning-link"));
	}

	private TextureImage createLinkSprite() {
		final TextureImage link = new TextureImage(linkTexture);
		link.setColor(color);
		link.setMode(BlendMode.Add);
		link.setPivot(0, 0.5f);
		return link;
	}

	private TextureImage createNodeSprite() {
		final TextureImage node = new TextureImage(nodeTexture);
		node.setColor(color);
		node.setMode(BlendMode.Add);
		node.setPivot(1, 0.5f);
		return node;
	}

	/**
	 * Returns nodeCount+1 fractions in [0,1), the first fixed at 0 and all sorted ascending; for
	 * example, nodeCount 2 might give {0, 0.31, 0.77}.
	 */
	private float[] randomOffsets(int nodeCount) {
		final float[] result = new float[nodeCount + 1];
		result[0] = 0;
		for (int i = 1; i < nodeCount + 1; ++i) {
			result[i] = GameState.random.nextFloat();
		}
		Arrays.sort(result);
		return result;
	}

	private void drawSegment(float x1, float y1, float x2, float y2) {

		final float deltaX = x2 - x1;
		final float deltaY = y2 - y1;

		final float rotation = (float) Math.toDegrees(Math.atan2(deltaY, deltaX));

		{
			// Create a link between (x1, y1) and (x2, y2) using the texture.
			final Group link = createLinkSprite();
			link.setPosition(x1, y1);
			link.setRotation(rotation);
			link.setScaleX((float) Math.sqrt(deltaX * deltaX + deltaY * deltaY));
			add(link);
		}

		{
			final Group node = createNodeSprite();
			node.setPosition(x1, y1);
			node.setRotation(rotation);

			add(node);
		}

		{
			// The end cap is turned 180 degrees, so with its right-edge pivot each cap extends
			// outward past its end of the segment.
			final Group node = createNodeSprite();
			node.setPosition(x2, y2);
			node.setRotation(rotation + 180);

			add(node);
		}
	}

	public void drawBolt(float ax, float ay, float bx, float by) {

		final float deltaX = (bx - ax);
		final float deltaY = (by - ay);

		final float distance = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
		// Unit normal: the direction turned a quarter turn, along which joints are displaced.
		final float normalX = deltaY / distance;
		final float normalY = -deltaX / distance;

		final float amount = 0.05f;
		final int maxDistance = 40;
		final float percent = distance / 10;
		// One joint per full 10 units; for example, 35 units give 3 joints. Under 10 units
		// nodeCount is 0, the loop never runs and nothing is drawn.
		final int nodeCount = (int) percent;

		int nextZ = nodeCount + 1;

		final float[] distances = randomOffsets(nodeCount);
		float targetZ = 0;
		float startX = ax, startY = ay;

		for (int i = 1; i < nextZ; ++i) {
			final float percent2 = distances[i];
			// The smoothing weight is 5% of the distance covered since the previous joint.
			final float dist = amount * distance * (percent2 - distances[i - 1]);
			// Past 95% of the way the offset tapers linearly to zero; for example, at 0.98 it is
			// scaled by 0.4.
			final float scalar = percent2 > 0.95f ? (1 - percent2) * 20 : 1;
			// Random target offset in [-20, 20).
			final float target = (GameState.random.nextFloat() * maxDistance) + -maxDistance / 2.0f;
			// Equals prev + dist*(target - prev): the offset moves from the previous one toward
			// the target by the fraction dist, and the result is then tapered by scalar.
			targetZ = scalar * (target - (target - targetZ) * (1 - dist));

			// The last joint sits at the largest random fraction, which is below 1, so the chain
			// ends short of B.
			float endX = ax + percent2 * deltaX + targetZ * normalX;
			float endY = ay + percent2 * deltaY + targetZ * normalY;

			drawSegment(startX, startY, endX, endY);
			startX = endX;
			startY = endY;
		}
	}

	public LightningEffect(int color, Widget nodeTexture, Widget linkTexture) {
		this.color = color;
		this.nodeTexture = nodeTexture;
		this.linkTexture = linkTexture;
	}

	public void strike(ModelActor owner, ModelActor other) {
		if (owner == null || other == null) {
			return;
		}
		drawBolt(owner.screenX, owner.screenY - owner.getActorHeight() * 0.5f,
			other.screenX, other.screenY - other.getActorHeight() * 0.5f);
	}

	public void fadeOut() {
		GameState.activeStage.tween(this)
			.setDuration(0.75f)
			.addListener(new FloatTween(1, 0, this::setAlpha))
			.setOnComplete(this::removeFromParent);
	}
}
