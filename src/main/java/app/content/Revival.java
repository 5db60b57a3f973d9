package app.content;

import app.events.DialogListener;
import game.ability.Ability;
import game.unit.Combatant;

/**
 * The creep comes back to life once, with full health, when it dies.
 */
public strictfp class Revival extends Ability<Combatant> implements DialogListener {
	@Override
	protected void setOwner(Combatant owner) {
		super.setOwner(owner);
		owner.deathListeners.add(this);
	}

	@Override
	protected void onRemove(Combatant owner) {
		owner.deathListeners.remove(this);
		super.onRemove(owner);
	}

	@Override
	public void onOpenDialog(Combatant dead) {
		dead.reset(dead.getMaxHealth());
		dead.takeAbility(Revival.class);
	}

	@Override
	public String getFlavorText() {
		return "Revival";
	}
}
