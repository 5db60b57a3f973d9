/*
 * Legendary RiverFox item with one HydraArrowEffect, described by a fixed title number and fixed
 * strings. isDead reads the current context version on every call rather than at construction.
 */
package app.items;

import game.GameContext;
import game.Rarity;

/**
 * Legendary item wrapping HydraArrowEffect; dead (not offered) under rules versions below 22.
 */
public strictfp class HydraArrow extends BaseItem {

	public HydraArrow() {
		super(new HydraArrowEffect());
	}

	@Override
	public int getTitle() {
		return 76;
	}

	@Override
	public boolean isDead() {
		// For example, version 21 gives true and version 22 gives false.
		return GameContext.get().version < 22;
	}

	@Override
	public String getName() {
		return "Hydra Arrow";
	}

	@Override
	public String getDescription2() {
		return "1.4";
	}

	@Override
	public String getSprite() {
		return "A hydra's poisonous blood drips from this arrow.";
	}

	@Override
	public String getSpriteName() {
		return "poison_arrow";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Legendary;
	}

	@Override
	public String getFaction() {
		return "RiverFox";
	}

}
