/*
 * Status effect with chance .2 and duration .2, never auto-cast, that supplies yellow popup text.
 */
package app.content;

import game.ability.StatusEffect;

public strictfp class BananaSlip extends StatusEffect {

	{
		setChance(.2f);
		setDuration(.2f);
	}
	
	@Override
	public boolean isAutoCast() {
		
		return false;
	}

	@Override
	public int getColor() {
		
		return 0xFFFF00;
	}

	@Override
	public String getPopupText() {
		
		return "Slipped on banana!";
	}

}
