/*
 * Splash chain ability built with 1 and .2f, whose description reads chain length and damage scale
 * back from the base class rather than hard-coding them.
 */
package app.content;

import app.text.TextFormat;

import game.ability.ChainAbility;

public strictfp class SplashDamage extends ChainAbility {

	public SplashDamage() {

		super(1, .2f);
	}
	
	@Override
	public String getFlavorText() {
		
		return "Splash";
	}

	@Override
	public String getDescription() {
		
		return "Creeps within " + getChainLength() + " range of Blue Whale's target receive " + TextFormat.toPercent(getDamageScale()) + "% splash damage.";
	}
}
