/*
 * Hovering engine view. While the engine is on, update bobs its height one unit above the parent
 * plus or minus 0.5, so from 0.5 to 1.5 above. The sine phase advances by the session scale each
 * update. Attaching an EngineAbility turns the engine off with a turn-down sound, and loading one
 * turns it back on with a turn-up sound. Refreshes from hitEvents queue a repulsor hit sound at
 * volume 0.7 for the next update.
 */
package game.effect;

import creeps.TowerActor;
import creeps.UnitView;

import app.config.GameState;
import app.content.Adventurer;
import app.content.EngineAbility;

import app.events.AttachListener;
import app.events.LoadListener;
import app.events.RefreshListener;

import game.ability.ChargedAbility;
import game.unit.Combatant;

public class EngineHum extends TowerActor implements RefreshListener, AttachListener, LoadListener {
	private boolean engineOn = true;
	private boolean pendingHit;
	private float enginePhase;

	public EngineHum(Adventurer adventurer) {
		super(adventurer);
		// Joins three model lists; dispose must leave each one.
		model.hitEvents.listeners.add(this);
		model.spellEvents.listeners.add(this);
		model.actionEvents.listeners.add(this);
	}

	@Override
	public void onAttach(ChargedAbility ability) {
		if (ability instanceof EngineAbility) {
			GameState.profile.play("sounds/engine-turn-down.mp3");
			engineOn = false;
		}
	}

	@Override
	public void update() {
		super.update();
		if (pendingHit) {
			GameState.profile.play("sounds/repulsor-hit.mp3", 0.7f);
			pendingHit = false;
		}
		UnitView parent = (UnitView) getParent();
		if (engineOn) {
			enginePhase += GameState.session.getScale();
			height = parent.height + 1f + 0.5f * (float) Math.sin(enginePhase);
		} else {
			height = parent.height;
		}
	}

	@Override
	public void onLoad(ChargedAbility ability) {
		if (ability instanceof EngineAbility) {
			GameState.profile.play("sounds/engine-turn-up.mp3");
			engineOn = true;
		}
	}

	@Override
	public void dispose() {
		model.hitEvents.listeners.remove(this);
		model.spellEvents.listeners.remove(this);
		model.actionEvents.listeners.remove(this);
		super.dispose();
	}

	@Override
	public void onRefresh(Combatant combatant) {
		pendingHit = true;
	}
}
