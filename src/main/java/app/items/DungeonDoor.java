/*
 * Unique item whose single effect is chosen by rules version when the item is built. Versions
 * below 13 get the cooldown-based goblin, and later versions get the notify-driven goblin.
 */
package app.items;

import game.GameContext;
import game.Rarity;
import game.ability.Ability;

public strictfp class DungeonDoor extends BaseItem {

	public DungeonDoor() {
		super(createDoorEffect());

	}

	/**
	 * Reads the context version on each call, so the effect matches the context that is current at
	 * construction.
	 */
	public static Ability<?> createDoorEffect() {
		if (GameContext.get().version < 13) {
			return new TreasureGoblinTimed();
		} else {
			return new TreasureGoblin();
		}
	}

	@Override
	public int getTitle() {
		return 50;
	}

	@Override
	public String getName() {
		return "Dungeon Door";
	}

	@Override
	public String getDescription2() {
		return "0.6";
	}

	@Override
	public String getSprite() {
		return "Most of the time this door is locked ...";
	}

	@Override
	public String getSpriteName() {
		return "0074_open_door_512";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Unique;
	}

}
