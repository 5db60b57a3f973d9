/*
 * DeveloperNote variant of Common rarity that overrides only the description value and the string
 * returned by getSprite.
 */
package app.items;

import game.Rarity;

public strictfp class NoteCard extends DeveloperNote {

	@Override
	public String getDescription2() {
		return "1.3";
	}

	@Override
	public String getSprite() {
		return "You can transmute an entire stack of cards by double tapping it.\n\nTry it with these four notes!";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Common;
	}

}
