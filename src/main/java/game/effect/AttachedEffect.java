/*
 * View attached to an adventurer. Whenever the model fires a hide event, it moves the hidden
 * combatant's Creep controller to this actor's grid cell and height. It subscribes in its
 * constructor and unsubscribes in dispose.
 */
package game.effect;

import creeps.Creep;
import creeps.TowerActor;

import app.content.Adventurer;

import app.events.HideListener;

import game.unit.Combatant;

/**
 * Creeps the tower hides (its hide signal) are drawn onto it.
 */
public class AttachedEffect extends TowerActor implements HideListener {
	public AttachedEffect(Adventurer adventurer) {
		super(adventurer);
		model.listeners.listeners.add(this);
	}

	@Override
	public void onHide(Combatant combatant) {
		Creep creep = (Creep) combatant.controller;
		if (creep != null) {
			creep.gridX = gridX;
			creep.gridY = gridY;
			creep.height = height;
		}
	}

	@Override
	public void dispose() {
		model.listeners.listeners.remove(this);
		super.dispose();
	}
}
