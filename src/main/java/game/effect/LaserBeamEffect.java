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
			GameState.profile.playSound("sounds/laser-beam.mp3");
			beamPending = false;
		}
	}

	@Override
	public void dispose() {
		((Adventurer) owner).hitEvents.viewListeners.removeListener(this);
		super.dispose();
	}

	@Override
	public void onRefresh(Combatant combatant) {
		// Set before the early returns, so the sound still plays when effects are disabled or the
		// target has no view.
		beamPending = true;
		if (GameState.screen.getBoard().isEffectsDisabled()) {
			return;
		}
		Creep creep = (Creep) combatant.view;
		if (creep == null) {
			return;
		}
		// The flash is placed at the target's position and starts fading as soon as it is added.
		FlashEffect laser = new FlashEffect(GameState.assets.getAtlas(Assets.projectileSheet).getRegion("laser-beam"), ColorUtils.toOpaque(0xff0000));
		laser.worldX = creep.worldX;
		laser.worldY = creep.worldY;
		laser.worldZ = creep.worldZ;
		GameState.screen.getBoard().effects.add(laser);
		laser.fadeOut();
	}

	public LaserBeamEffect(Adventurer adventurer) {
		super(adventurer);
		((Adventurer) owner).hitEvents.viewListeners.add(this);
	}
}
