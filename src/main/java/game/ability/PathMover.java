/*
 * Moves its owner along a Path. Each update advances by speed times delta through
 * LootRoller.advance and stores the reached point and segment index. computeMovement runs the same
 * step on a caller's Drop to predict a position without moving the owner. Attaching registers the
 * mover with the owner's speedController, and detach removes it.
 */
package game.ability;

import game.callback.UpdateListener;

import app.maps.Drop;
import app.maps.LootRoller;

import app.model.Actor;

import game.GameContext;
import game.Path;

/**
 * Advances its owner along a path.
 */
public abstract strictfp class PathMover<U extends Actor> extends Ability<U> implements UpdateListener {
	/**
	 * Scratch Drop from the context, reused by every step instead of allocating a new one.
	 */
	private final Drop scratch = GameContext.get().scratchDrop;

	/**
	 * Set by real moves so the next computeMovement knows to resync; forced marks a jump, which
	 * always resyncs.
	 */
	private boolean moved;
	private boolean forced;
	private Path path;
	private int pathIndex;

	private Drop findPath(float x, float y, float extra, Drop drop) {
		if (!canMove()) {
			return null;
		}

		return LootRoller.advance(x, y, extra, path, drop);
	}

	@Override
	protected void setOwner(U refreshed) {
		super.setOwner(refreshed);
		getOwner().speedController.add(this);
	}

	protected abstract float getSpeed();

	public final void advanceFraction(float fraction, boolean jump) {
		advanceDistance(getSpeed() * fraction, jump);
	}

	public final void advanceDistance(float extra, boolean jump) {
		scratch.index = pathIndex;
		Drop scratch = findPath(getOwner().getPosX(), getOwner().getPosY(), extra, this.scratch);
		if (scratch != null) {
			pathIndex = scratch.index;
			getOwner().setPosX(scratch.x);
			getOwner().setPosY(scratch.y);
			moved = true;
			if (jump) {
				forced = true;
			}
			// Runs after every advance that leaves pathIndex at the last point, for example index
			// 4 or more on a 5-point path.
			if (pathIndex >= path.size() - 1) {
				onPathEnd();
			}
		}
	}

	protected strictfp boolean canMove() {
		return true;
	}

	/**
	 * Moves from x2, y2 along the path by the speed times fraction and stores
	 * the offset from the reached path point in drop.
	 */
	public final Drop computeMovement(float x2, float y2, float fraction, Drop drop) {
		if (isUnowned()) {
			return null;
		}
		if ((fraction == 0) || !canMove()) {
			return null;
		}

		if (moved) {
			moved = false;
			// The prediction restarts from the owner's actual position after a jump, or when it is
			// more than 1 unit off on either axis.
			if (forced || (StrictMath.abs(x2 - getOwner().getPosX()) > 1) || (StrictMath.abs(y2 - getOwner().getPosY()) > 1)) {
				forced = false;
				x2 = getOwner().getPosX();
				y2 = getOwner().getPosY();
				drop.index = pathIndex;
			}
		}
		float extra = getSpeed() * fraction;
		// A negative index marks an unseeded Drop.
		if (drop.index < 0) {
			drop.index = pathIndex;
		}

		if (findPath(x2, y2, extra, drop) != null) {
			drop.dx = drop.x - path.getX(drop.index);
			drop.dy = drop.y - path.getY(drop.index);
		}
		return drop;
	}

	/**
	 * Called when the owner has reached the end of its path.
	 */
	protected abstract void onPathEnd();

	public final void setPath(Path path) {
		setPathFrom(path, 0);
	}

	public float getEndX() {
		return path.getX(path.size() - 1);
	}

	public float getEndY() {
		return path.getY(path.size() - 1);
	}

	public final void setPathFrom(Path path, int idx) {
		this.path = path;

		// A null or empty path is stored without moving the owner or changing pathIndex.
		if (path != null && path.size() > 0) {
			pathIndex = idx;
			getOwner().setPosX(path.getX(idx));
			getOwner().setPosY(path.getY(idx));
		}
	}

	@Override
	public void onUpdate(float delta) {
		if (canMove()) {
			advanceFraction(delta, false);
		}
	}

	@Override
	protected void onRemove(U oldOwner) {
		getOwner().speedController.remove(this);
		super.onRemove(oldOwner);
	}
}
