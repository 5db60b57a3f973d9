package app.content;

import game.effect2.TimedEffect;
import game.unit.Combatant;

/**
 * Subtracts 0.5 damage bonus on apply, and remove adds it back, so the net is zero.
 */
public class NegativeBoostTrait extends TimedEffect {
	@Override
	protected strictfp void apply(Combatant combatant) {
		combatant.addDamageBonus(-0.5F);
		super.apply(combatant);
	}

	@Override
	protected strictfp void remove(Combatant combatant) {
		super.remove(combatant);
		combatant.addDamageBonus(0.5F);
	}
}
