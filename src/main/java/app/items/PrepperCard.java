/*
 * Auto-cast ability whose flavor text joins a prefix with the target type's display name, and
 * whose description names Unique and Legendary rarity through the text formatter.
 */
package app.items;

import app.text.TextFormat;

import app.content.Adventurer;
import game.Rarity;
import game.ability.Ability;

public strictfp class PrepperCard extends Ability<Adventurer> {

	@Override
	public String getFlavorText() {
		return "Prepper's " + getTargetType().displayName;
	}

	@Override
	public boolean isAutoCast() {
		return true;
	}

	@Override
	public String getDescription() {
		return "Transmute to receive 3 items of " + TextFormat.name(Rarity.Unique)
				+ " or " + TextFormat.name(Rarity.Legendary) + " rarity in return.";
	}

}
