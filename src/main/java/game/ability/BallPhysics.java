package game.ability;

import java.util.ArrayList;
import java.util.List;

import app.items.BowlingBall;
import app.maps.Drop;

import game.GameContext;
import game.Modifier;

/**
 * Rolls a bowling ball along its path at speed 1, changed by its modifiers; at the path's end the
 * ball leaves the game.
 */
public strictfp class BallPhysics extends PathMover<BowlingBall> {
	private final List<Modifier> modifiers = new ArrayList<>();

	/**
	 * Moves from x, y along the path by the ball's speed times fraction, as computeMovement does.
	 */
	public Drop spawn(float x, float y, float fraction, Drop drop) {
		return computeMovement(x, y, fraction, drop);
	}

	public void add(Modifier modifier) {
		modifiers.add(modifier);
	}

	@Override
	protected float getSpeed() {
		float speed = 1.0f;
		for (Modifier modifier : modifiers) {
			speed = modifier.modify(speed);
		}
		return speed;
	}

	@Override
	protected void onPathEnd() {
		GameContext.get().entityManager.remove(getOwner());
	}
}
