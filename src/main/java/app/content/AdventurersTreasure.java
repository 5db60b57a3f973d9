/*
 * Item-chance upgrade set up only by the two constructor values, with a fixed display name and
 * icon.
 */
package app.content;

import game.ability.ItemChanceUpgrade;

public strictfp class AdventurersTreasure extends ItemChanceUpgrade {
	public AdventurersTreasure() {
		super(0.2f, 0.004f);
	}

	@Override
	public String getFlavorText() {
		return "Adventurer's Treasure";
	}

	@Override
	public String getIconName() {
		return "08_map_512";
	}
}
