/*
 * Path mover whose speed is the owner's scale. It moves only while the owner is Running or in
 * Knockback, and at the path end it fires the owner's hitListeners with the owner.
 */
package game.ability;

import game.unit.Combatant;
import game.unit.UnitState;

public strictfp class RunningMover extends PathMover<Combatant> {
	@Override
	protected float getSpeed() {
		return getOwner().getScale();
	}

	@Override
	protected strictfp boolean canMove() {
		return (getOwner().getState() == UnitState.Running) || (getOwner().getState() == UnitState.Knockback);
	}

	@Override
	protected void onPathEnd() {
		getOwner().hitListeners.fire(getOwner());
	}
}
