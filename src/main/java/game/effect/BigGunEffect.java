/*
 * Big gun view. Each refresh from the model's hitEvents queues a gunshot sound, which plays on the
 * next update. Unless the board is full, the refresh also adds a fading lightning bolt from this
 * actor to the target's view.
 */
package game.effect;

import creeps.ModelActor;
import creeps.TowerActor;

import app.config.GameState;
import app.content.Adventurer;

import app.events.RefreshListener;

import effects.LightningBolt;

import game.unit.Combatant;

public class BigGunEffect extends TowerActor implements RefreshListener {
	private boolean shotPending;

	@Override
	public void update() {
		super.update();
		if (shotPending) {
			GameState.profile.play("sounds/big-gun-gunshot.mp3");
			shotPending = false;
		}
	}

	@Override
	public void dispose() {
		model.hitEvents.listeners.remove(this);
		super.dispose();
	}

	@Override
	public void onRefresh(Combatant combatant) {
		shotPending = true;
		// When the board is full the sound is still queued; only the bolt is skipped.
		if (GameState.screen.getBoard().isFull()) {
			return;
		}
		ModelActor creep = (ModelActor) combatant.controller;
		if (creep != null) {
			LightningBolt bolt = new LightningBolt(1000, 500, 5);
			bolt.strikeBetween(this, creep);
			GameState.screen.getBoard().towerLayer.add(bolt);
			bolt.fadeOut();
		}
	}

	public BigGunEffect(Adventurer adventurer) {
		super(adventurer);
		model.hitEvents.listeners.add(this);
	}
}
