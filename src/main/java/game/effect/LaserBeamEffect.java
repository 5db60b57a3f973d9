/*
 * Laser view. Each refresh from the model's hitEvents queues a laser sound for the next update.
 * Unless the board is full or the target has no Creep controller, it also places a fading flash
 * sprite from the projectile sheet at the creep's grid cell and height.
 */
package game.effect;

import creeps.Creep;
import creeps.TowerActor;

import app.config.GameState;
import app.content.Adventurer;
import app.deck.Assets;

import app.events.RefreshListener;

import color.ColorUtils;

import effects.FlashEffect;

import game.unit.Combatant;

public class LaserBeamEffect extends TowerActor implements RefreshListener {
	private boolean beamPending;

	@Override
	public void update() {
		super.update();
		if (beamPending) {
			GameState.profile.play("sounds/laser-beam.mp3");
			beamPending = false;
		}
	}

	@Override
	public void dispose() {
		model.hitEvents.listeners.remove(this);
		super.dispose();
	}

	@Override
	public void onRefresh(Combatant combatant) {
		beamPending = true;
		if (GameState.screen.getBoard().isFull()) {
			return;
		}
		// When no Creep controls the combatant only the flash is skipped; the sound still plays.
		Creep creep = (Creep) combatant.controller;
		if (creep == null) {
			return;
		}
		FlashEffect laser = new FlashEffect(GameState.assets.load(Assets.projectileSheet).find("laser-beam"), ColorUtils.toOpaque(0xff0000));
		laser.gridX = creep.gridX;
		laser.gridY = creep.gridY;
		laser.height = creep.height;
		GameState.screen.getBoard().towerLayer.add(laser);
		laser.fadeOut();
	}

	public LaserBeamEffect(Adventurer adventurer) {
		super(adventurer);
		model.hitEvents.listeners.add(this);
	}
}
