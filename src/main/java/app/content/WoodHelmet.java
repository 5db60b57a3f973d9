/*
 * Armor piece whose protection values depend on the game context version when it is built.
 */
package app.content;

import game.GameContext;
import game.ability.Armor;

public strictfp class WoodHelmet extends Armor {

	public WoodHelmet() {
		// Read once in the constructor. Changing the version later does not alter helmets that
		// already exist.
		if (GameContext.get().version >= 13) {
			setArmor(0.1f);
			setMagicArmor(0.001f);
		} else {
			setArmor(0.2f);
		}
		setWeight(0.8f);
	}

	@Override
	public String getTitle() {
		return "Wood on the head";
	}

	@Override
	public String getTexture() {
		return "wood_pieces_512";
	}
}
