/*
 * RunningMover that never moves, because canMove is always false.
 */
package game.ability;

public strictfp class StationaryMover extends RunningMover {
	@Override
	protected strictfp boolean canMove() {
		return false;
	}
}
