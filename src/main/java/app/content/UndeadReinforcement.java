/*
 * Ability bound to a Combatant that adds itself to the owner's deathListeners when attached and
 * removes itself on removal. When notified, it may make the DarknessHero stored as its data join,
 * with a grey floating-text popup if popups are enabled.
 */
package app.content;

import app.events.DialogListener;
import game.GameConfig;
import game.GameContext;
import game.ability.BaseAbility;
import game.unit.Combatant;

public strictfp class UndeadReinforcement extends BaseAbility<Combatant> implements DialogListener {

	private final GameConfig textPopups = GameContext.get().config;
	
	@Override
	protected void onRemove(Combatant e) {

		e.deathListeners.remove(this);
		super.onRemove(e);
	}

	@Override
	protected void setOwner(Combatant newOwner) {

		super.setOwner(newOwner);
		newOwner.deathListeners.add(this);
	}

	@Override
	public void onOpenDialog(Combatant e) {

		// The cast assumes the bound data is a DarknessHero; any other type throws
		// ClassCastException.
		DarknessHero creep = (DarknessHero) getData();
		
		// Chance is .15 plus .001 per strength point, so strength 50 gives .2.
		float chance = creep.getStrength() * .001f + .15f;
		
		if (creep.rollDodge(chance)) {
			
			creep.join();
			
			if (textPopups.isEnabled()) {
				
				final String text = "Undead Reinforcement";
				textPopups.showFloatingText(creep, text, 0x444444);
			}
		}
	}
}
