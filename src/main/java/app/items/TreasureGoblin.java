/*
 * Auto-cast ability that listens to the config's notify signal while it has an owner. On each
 * notification it rolls a 0.33 chance through the owner's dodge roll and, on success, spawns a
 * unit next to the owner.
 */
package app.items;

import app.text.TextFormat;

import app.content.Adventurer;
import app.events.NotifyListener;
import app.maps.Drop;
import app.maps.LootRoller;
import game.GameContext;
import game.SaveData;
import game.ability.Ability;
import game.world.SessionHolder;

public class TreasureGoblin extends Ability<Adventurer>
		implements
		NotifyListener {

	private final SessionHolder lootTable;

	public TreasureGoblin() {
		// The session holder is captured at construction, and its config's grid is later used to
		// find spawn points.
		this.lootTable = GameContext.get().sessionHolder;
	}

	@Override
	protected void onRemove(Adventurer owner) {
		GameContext.get().config.notifySignal.remove(this);
		super.onRemove(owner);
	}

	@Override
	protected void setOwner(Adventurer owner) {
		super.setOwner(owner);
		// Registration happens after the parent call here, and onRemove unregisters before the
		// parent call, so the listener is registered only between those two calls.
		GameContext.get().config.notifySignal.add(this);
	}

	@Override
	public void onNotify(SaveData saveData) {
		if (getOwner().rollDodge(0.33f)) {
			// findSpawnPoint takes the owner's position and the grid and returns a Drop, whose
			// index and coordinates go straight to spawnUnitAt under the owner's wizard.
			Drop drop = LootRoller.findSpawnPoint(getOwner().getPosX(),
					getOwner().getPosY(), lootTable.getConfig().getGrid());

			GameContext.get().waveSpawner.spawnUnitAt(
					getOwner()
							.getWizard(), drop.index,
					drop.x, drop.y);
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
		return "Each round there is a " + TextFormat.toPercent(0.33f)
				+ "% chance that a treasure goblin escapes the dungeon. The goblin spawns next to the carrier.";
	}

}
