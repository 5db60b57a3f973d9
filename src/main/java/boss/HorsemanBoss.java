/*
 * Drives a boss creep that carries a spinning aura sprite. The aura's frame follows the armor
 * color of the unit's zone element, and a half-second tween changes it when that color changes.
 * The boss music starts once. A death sound plays each time the unit's state changes to Hit.
 */
package boss;

import animation.IntTween;

import app.config.GameState;
import app.deck.Assets;
import app.deck.ColorLookup;

import creeps.Board;
import creeps.Creep;
import creeps.Spinner;

import game.unit.Combatant;
import game.unit.UnitState;

public class HorsemanBoss extends Creep {
	private boolean musicStarted;
	private UnitState lastState;

	private final Spinner aura = new Spinner(GameState.assets.load(Assets.sharedTheme).find("aura"));
	/**
	 * Armor color the aura was last set or tweened to; compared each update to detect a change.
	 */
	private int tier;

	public HorsemanBoss(Combatant unit, Board sink) {
		super(unit, sink);
		// The assignment inside the call stores the starting color in tier and shows it as the
		// aura frame.
		aura.setFrame(tier = ColorLookup.armorColor(model.getZone().element));
		aura.setSpriteScale(0.15f);
		addFirst(aura);
	}

	@Override
	public void update() {
		super.update();
		aura.spin();
		int armor = ColorLookup.armorColor(model.getZone().element);
		if (tier != armor) {
			// tier is updated right away, so later updates do not start another tween while this
			// one runs. The IntTween steps the frame from the old color to the new one.
			GameState.activeStage.tween(aura).setDuration(0.5f).addListener(new IntTween(tier, armor, frame -> aura.setFrame(frame)));
			tier = armor;
		}
		// The music starts on the first update only.
		if (!musicStarted) {
			GameState.progress.play("music/horsemen-appear-dark-decent.mp3");
			musicStarted = true;
		}
		UnitState state = model.getState();
		// lastState starts null, so a unit already in Hit on the first update still plays the
		// sound; it plays only on entry into Hit, not on every update.
		if (lastState != state) {
			lastState = state;
			if (state == UnitState.Hit) GameState.profile.play("sounds/death-horseman.mp3");
		}
	}
}
