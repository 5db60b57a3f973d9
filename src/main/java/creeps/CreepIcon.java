/*
 * CreepIcon shows a BowlingBall model as one static projectile image looked up by display name.
 * Each update() advances the image along its path through spawnAt, while its wobble box stays zero
 * and its height stays fixed at 0.2.
 */
package creeps;

import app.config.GameState;
import app.deck.Assets;
import app.items.BowlingBall;
import app.maps.Drop;
import app.ui.Group;
import app.ui.TextureImage;

public class CreepIcon extends ModelActor<BowlingBall> {

	/**
	 * Shared by all icons; update() sets its index before each spawnAt call.
	 */
	private static final Drop scratch = new Drop();

	private int pathIndex = -1;

	public CreepIcon(BowlingBall stat) {
		super(stat);

		Group sprite = new TextureImage(
				GameState.assets.load(
						Assets.projectileSheet).find(stat.getDisplayName()));

		sprite.setPivot(0.5f, 1.f);
		add(sprite);

		// A zero range keeps the icon from jittering even though a wobble speed is set.
		wobbleMinX = -0.f;
		wobbleMaxX = 0.f;
		wobbleMinY = -0.f;
		wobbleMaxY = 0.f;
		wobbleStep = 0.f;
		wobbleSpeed = 0.5f;
		height = 0.2f;
	}

	@Override
	public void update() {

		super.update();

		scratch.index = pathIndex;
		Drop drop = model.spawnAt(gridX, gridY, GameState.session.getScale(), scratch);

		// A null result keeps the icon in place.
		if (drop != null) {

			pathIndex = drop.index;
			gridX = drop.x;
			gridY = drop.y;

		}
		
	}

}
