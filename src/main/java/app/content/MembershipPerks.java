/*
 * Text-only auto-cast ability. Its description reads the current DamageRamp scale, so the
 * percentage shown tracks the game context version.
 */
package app.content;

import app.text.TextFormat;

import game.ElementColor;
import game.ability.Ability;

public strictfp class MembershipPerks extends Ability<Adventurer> {

	@Override
	public String getTitle() {
		return "At level 99, damage bonus counts against " + TextFormat.name(ElementColor.Ber)
				+ ", " + TextFormat.name(ElementColor.Fal) + " and " + TextFormat.name(ElementColor.Vex)
				+ " as well.";
	}

	@Override
	public String getFlavorText() {
		return "Perks of Membership";
	}

	@Override
	public boolean isAutoCast() {
		return true;
	}

	@Override
	public String getDescription() {
		// At context version 25 this formats 0.008, and below version 13 it formats 0.03.
		return "Members gain " + TextFormat.toPercent(DamageRamp.getScale())
				+ "% damage against " + TextFormat.name(ElementColor.Fal)
				+ " per total member level.";
	}

	@Override
	public String getIconName() {
		return "stone1_512";
	}
}
