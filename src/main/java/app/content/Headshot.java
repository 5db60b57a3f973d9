/*
 * Passive ability that raises its owner's bonus chance and chain factor by 0.25 each for as long
 * as it is attached. Its title shows both values as percentages.
 */
package app.content;

import app.text.TextFormat;

import game.ability.Ability;

public class Headshot extends Ability<Adventurer> {

	private final float critChance = .25f;
	private final float critDamage = .25f;

	@Override
	public strictfp String getTitle() {
		// Built from the same fields that are applied, so the text follows any change to them.
		return TextFormat.percent(critChance) + " crit chance.\n" + TextFormat.percent(critDamage) + " crit damage."; 		
	}

	@Override
	protected strictfp void onRemove(final Adventurer p) {
		// These subtract exactly what setOwner added, so an apply and remove pair leaves the owner
		// unchanged.
		p.addBonusChance(-critChance);
		p.addChainFactor(-critDamage);
		super.onRemove(p);
	}

	@Override
	protected strictfp void setOwner(final Adventurer p) {
		// The base owner is set before the adventurer's stats are changed.
		super.setOwner(p);
		p.addBonusChance(critChance);
		p.addChainFactor(critDamage);
	}

	@Override
	public strictfp String getFlavorText() {
		return "Headshot";
	}

	@Override
	public strictfp boolean isAutoCast() {
		return true;
	}

	@Override
	public strictfp String getDescription() {
		return "Sometimes a bullet hits the sweet spot, right between the eyes.";
	}

	@Override
	public strictfp String getIconName() {
		return "bullet_512";
	}
}
