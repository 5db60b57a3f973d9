/*
 * Lightning view whose frame shows whether the adventurer's HoldingBack ability is held. It reads
 * that ability at construction and again on each attach event for it. Each refresh queues a
 * lightning sound and then draws a bolt onto the target creep. The sound is queued before the
 * guards, so it plays even when no bolt is drawn because the screen is missing, the board is full
 * or there is no creep.
 */
package game.effect;

import creeps.Creep;
import creeps.TowerActor;

import app.config.GameState;
import app.content.Adventurer;
import app.content.HoldingBack;

import app.events.AttachListener;
import app.events.RefreshListener;

import app.screens.GameScene;

import color.ColorUtils;

import game.ability.ChargedAbility;
import game.unit.Combatant;

public class LightningEffect extends TowerActor implements RefreshListener, AttachListener {
	private boolean strikePending;

	@Override
	public void update() {
		super.update();
		if (strikePending) {
			GameState.profile.play("sounds/lightning.mp3", 1);
			strikePending = false;
		}
	}

	@Override
	public void onAttach(ChargedAbility ability) {
		if (ability instanceof HoldingBack) {
			updateSprite((HoldingBack) ability);
		}
	}

	@Override
	public void dispose() {
		model.hitEvents.listeners.remove(this);
		model.spellEvents.listeners.remove(this);
		super.dispose();
	}

	@Override
	public void onRefresh(Combatant combatant) {
		strikePending = true;
		GameScene screen = GameState.screen;
		if (screen == null) {
			return;
		}
		if (screen.getBoard().isFull()) {
			return;
		}
		if (combatant == null) {
			return;
		}
		Creep creep = (Creep) combatant.controller;
		if (creep == null) {
			return;
		}
		effects.LightningEffect bolt = new effects.LightningEffect(ColorUtils.toOpaque(0x3C85FF));
		// Draws five vertical strokes at x offsets -10, -5, 0, 5 and 10 from the creep. Each
		// stroke runs from y = -boardY - 512 down to the creep. its and bounds are one array:
		// its[0] is the counter and its[1] the limit of 10.
		for (int[] bounds = {-10, 10}, its = bounds; its[0] <= its[bounds.length - 1]; its[0] += 5) {
			bolt.drawBolt(creep.screenX + its[0], -screen.getBoardY() - 512, creep.screenX + its[0], creep.screenY);
		}
		screen.getBoard().towerLayer.add(bolt);
		bolt.fadeOut();
	}

	public LightningEffect(Adventurer adventurer) {
		super(adventurer);
		model.hitEvents.listeners.add(this);
		model.spellEvents.listeners.add(this);
		updateSprite(adventurer.findAbility(HoldingBack.class));
	}

	private void updateSprite(HoldingBack ability) {
		if (ability.isHeld()) {
			setFrame("_0001");
		} else {
			setFrame("_0000");
		}
	}
}
