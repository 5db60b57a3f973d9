/*
 * Unique item that passes CursedTide and SlowTimer to BaseItem and returns fixed values for its
 * name, text, sprite, rarity and the other getters.
 */
package app.items;

import game.Rarity;
import game.ability.SlowTimer;

/**
 * Unique item.
 */
public class EldritchPearl extends BaseItem {
    public EldritchPearl() {
		// Each item instance gets its own fresh ability objects.
		super(new CursedTide(), new SlowTimer());
    }

	@Override
	public int getTitle() {
		return 80;
	}

	@Override
	public boolean isElite() {
		return false;
	}

	@Override
	public String getName() {
		return "Eldritch Pearl";
	}

	@Override
	public String getDescription2() {
		return "2.2";
	}

	@Override
	public String getSprite() {
		return "It longs to return home.";
	}

	@Override
	public boolean isTargetable() {
		return true;
	}

	@Override
	public String getSpriteName() {
		return "eldritch_pearl";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Unique;
	}
}
