package game.effect;

import creeps.Creep;
import creeps.TowerActor;

import app.content.Adventurer;
import app.content.HidingAdventurer;

import app.events.HideListener;

import game.unit.Combatant;

/**
 * The owner must be a HidingAdventurer, or construction and dispose fail on the cast.
 */
public class AttachedEffect extends TowerActor implements HideListener {
	public AttachedEffect(Adventurer adventurer) {
		super(adventurer);
		HidingAdventurer session = (HidingAdventurer) owner;
		session.hideEvents.viewListeners.add(this);
	}

	@Override
	public void onHide(Combatant combatant) {
		Creep creep = (Creep) combatant.view;
		// Combatants without a view are skipped; any other view is moved onto this effect's
		// position.
		if (creep != null) {
			creep.worldX = worldX;
			creep.worldY = worldY;
			creep.worldZ = worldZ;
		}
	}

	@Override
	public void dispose() {
		HidingAdventurer session = (HidingAdventurer) owner;
		session.hideEvents.viewListeners.removeListener(this);
		super.dispose();
	}
}
