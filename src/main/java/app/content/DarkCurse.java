/*
 * An auto-cast ability that supplies only its name, icon and description text and overrides no
 * other behavior.
 */
package app.content;

import app.text.TextFormat;

import game.ability.Ability;

public strictfp class DarkCurse extends Ability<Adventurer> {

	@Override
	public String getFlavorText() {
		return "Dark Curse";
	}

	@Override
	public boolean isAutoCast() {
		return true;
	}

	@Override
	public String getDescription() {
		// The rate 0.15 goes through TextFormat.toPercent, and a literal percent sign follows it
		// in the sentence.
		return "Each time a tower equipped with a dark item gains experience, it sacrifices "
				+ TextFormat.toPercent(0.15F) + "% of it in tribute to the Forge.";
	}

	@Override
	public String getIconName() {
		return "chain_512";
	}

}
