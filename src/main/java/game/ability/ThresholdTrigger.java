package game.ability;

import app.content.Adventurer;
import app.events.CommandListener;
import game.unit.Combatant;

/**
 * Activates the owner against a target whose health is above zero and at most
 * the threshold fraction of its maximum health.
 */
public class ThresholdTrigger extends Ability<Adventurer> implements CommandListener {

	@Override protected strictfp void onRemove(Adventurer actor) {
		actor.moveEvents.remove(this);
		super.onRemove(actor);
	}

	@Override protected strictfp void setOwner(Adventurer owner) {
		super.setOwner(owner);
		owner.moveEvents.add(this);
	}

	@Override public strictfp void onCommand(Object src, Combatant dst, double multiplier, int flags) {
		double health = dst.getHealth();
		// Targets at zero health or below never trigger.
		if (health > 0) {
			if (health <= getThreshold() * dst.getMaxHealth()) {
				getOwner().tryActivate(dst, true);
			}
		}
	}

	protected strictfp float getThreshold() {
		// Example: a target with 500 max health triggers at 50 or below.
		return 0.1f;
	}

}
