/*
 * Always-enabled effect that joins its adventurer owner's hitEvents. On each refresh callback, it
 * hands itself, the owner and the target to the damage calculator's calculate.
 */
package game.ability;

import app.content.Adventurer;
import app.events.RefreshListener;
import damage.DamageCalculator;
import game.GameContext;
import game.unit.Combatant;

public class ToggleEffect extends Ability<Adventurer> implements Toggleable, RefreshListener {

	/**
	 * Taken from the game context when the effect is constructed and available to subclasses.
	 */
	protected final DamageCalculator effectManager = GameContext.get().damageCalculator;

	@Override public strictfp boolean isEnabled() {
		return true;
	}

	@Override protected strictfp void onRemove(Adventurer actor) {
		actor.hitEvents.remove(this);
		super.onRemove(actor);
	}

	@Override protected strictfp void setOwner(Adventurer owner) {
		super.setOwner(owner);
		owner.hitEvents.add(this);
	}

	@Override public strictfp void onRefresh(Combatant dst) {
		effectManager.calculate(this, getOwner(), dst);
	}

}
