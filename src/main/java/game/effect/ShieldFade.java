/*
 * Shield view that bobs over its parent while active. Its height is the parent's height plus 0.25
 * minus 0.4 times a sine, so it ranges from 0.15 below to 0.65 above the parent. Attaching a
 * VanishAbility hides it and parks it at the parent's height, and loading one shows it again at
 * full alpha.
 */
package game.effect;

import creeps.TowerActor;
import creeps.IsoActor;
import creeps.UnitView;

import app.config.GameState;
import app.content.Adventurer;
import app.content.VanishAbility;

import app.events.AttachListener;
import app.events.LoadListener;

import game.ability.ChargedAbility;

public class ShieldFade extends TowerActor implements AttachListener, LoadListener {
	private boolean active = true;
	private float pulsePhase;

	@Override
	public void update() {
		super.update();
		// The cast requires the parent to be a UnitView.
		IsoActor parent = (UnitView) getParent();
		if (active) {
			pulsePhase += GameState.session.getScale();
			height = parent.height + 0.25f - 0.4f * (float) Math.sin(pulsePhase);
		} else {
			height = parent.height;
		}
	}

	@Override
	public void onLoad(ChargedAbility ability) {
		if (ability instanceof VanishAbility) {
			active = true;
			setAlpha(1);
			setVisible(true);
		}
	}

	@Override
	public void dispose() {
		model.spellEvents.listeners.remove(this);
		model.actionEvents.listeners.remove(this);
		super.dispose();
	}

	@Override
	public void onAttach(ChargedAbility ability) {
		if (ability instanceof VanishAbility) {
			active = false;
			setAlpha(0);
			setVisible(false);
		}
	}

	public ShieldFade(Adventurer adventurer) {
		super(adventurer);
		model.spellEvents.listeners.add(this);
		model.actionEvents.listeners.add(this);
	}
}
