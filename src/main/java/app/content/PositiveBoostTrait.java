package app.content;

import game.effect2.TimedEffect;
import game.unit.Combatant;

/**
 * Timed effect that raises the holder's damage bonus by 0.5 when attached and takes 0.5 away after
 * removal, for a net change of zero.
 */
public class PositiveBoostTrait extends TimedEffect {
	@Override
	protected strictfp void setOwner(Combatant combatant) {
		combatant.addDamageBonus(0.5F);
		super.setOwner(combatant);
	}

	@Override
	protected strictfp void onRemove(Combatant combatant) {
		super.onRemove(combatant);
		combatant.addDamageBonus(-0.5F);
	}
}
