/*
 * Auto-cast chain effect drawn with red lightning bolts, whose description adds a two-creep attack
 * line when the game context version is at least 21.
 */
package app.content;

import app.game.projectile.BoltStyle;
import game.GameContext;
import game.ability.ChainEffect;

public strictfp class HellsTouch extends ChainEffect {
	@Override
	public String getDescription() {
		// Version 20 or lower yields only the chain sentence; version 21 and up puts the two-creep
		// line first.
		if (GameContext.get().version >= 21) {
			return "Attacks up to 2 creeps at once.\n" + "Damage chains to up to " + this.getMaxTargets()
			       + " creeps.";
		}
		return "Damage chains to up to " + this.getMaxTargets() + " creeps.";
	}

	public HellsTouch() {
		super(BoltStyle.RedLightning, 6);
	}

	@Override
	public String getFlavorText() {
		return "Hell's Touch";
	}

	@Override
	public boolean isAutoCast() {
		return true;
	}

	@Override
	public String getIconName() {
		return "red_lightning";
	}};
