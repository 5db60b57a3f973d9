package app.items;

import app.content.Adventurer;
import app.events.TickListener2;
import app.maps.Drop;
import app.maps.LootRoller;
import game.GameContext2;
import game.SaveData;
import game.ability.Ability;
import game.world.SessionHolder;

public class TreasureGoblin extends Ability<Adventurer>
		implements
		TickListener2 {

	private final SessionHolder lootTable;

	public TreasureGoblin() {
		// Session is captured at construction, so spawn points always use this session's map.
		this.lootTable = GameContext2.getInstance().session;
	}

	@Override
	protected void onRemove(Adventurer owner) {
		// Unregisters before super.onRemove; without it onRound would keep firing for an item with
		// no owner.
		GameContext2.getInstance().config.roundListeners.remove(this);
		super.onRemove(owner);
	}

	@Override
	protected void setOwner(Adventurer owner) {
		super.setOwner(owner);
		// Registration after super.setOwner ensures getOwner is set before the first onRound.
		GameContext2.getInstance().config.roundListeners.add(this);
	}

	@Override
	public void onRound(SaveData saveData) {
		// A 0.33 roll each round; on success a goblin spawns at a point found near the owner's
		// position.
		if (getOwner().rollDodge(0.33f)) {
			Drop drop = LootRoller.findSpawnPoint(getOwner().getPosX(),
					getOwner().getPosY(), lootTable.getConfig().getMap());

			GameContext2.getInstance().spawner.spawnGoblin(
					getOwner()
							.getShape(), drop.x,
					drop.y, drop.z);
		}
	}

	@Override
	public String getFlavorText() {
		return "Treasure Goblin";
	}

	@Override
	public boolean isAutoCast() {
		return true;
	}

	@Override
	public String getDescription() {
		return "Each round there is a " + Format.formatPercent(0.33f)
				+ "% chance that a treasure goblin escapes the dungeon. The goblin spawns next to the carrier.";
	}

}
