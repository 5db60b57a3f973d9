/*
 * On every command event from the owner's moveEvents, hides the command's target with
 * setHidden(true), whatever the source or damage. Subscription follows attach and detach.
 */
package game.ability;

import app.content.Adventurer;

import app.events.CommandListener;

import game.unit.Combatant;

public class StunAbility extends Ability<Adventurer> implements CommandListener {
	@Override
	protected strictfp void onRemove(Adventurer owner) {
		owner.moveEvents.remove(this);
		super.onRemove(owner);
	}

	@Override
	protected strictfp void setOwner(Adventurer owner) {
		super.setOwner(owner);
		owner.moveEvents.add(this);
	}

	@Override
	public strictfp void onCommand(Object source, Combatant target, double dmg, int col) {
		target.setHidden(true);
	}
}
