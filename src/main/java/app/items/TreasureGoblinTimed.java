/*
 * Cooldown ability whose isReady runs the goblin roll itself and then always reports ready. The
 * roll chance grows with owner strength, and the cooldown shrinks as the owner's experience factor
 * grows.
 */
package app.items;

import app.text.TextFormat;

import app.content.Adventurer;
import app.maps.Drop;
import app.maps.LootRoller;
import game.GameContext;
import game.ability.CooldownAbility;
import game.world.SessionHolder;

public strictfp class TreasureGoblinTimed extends CooldownAbility<Adventurer> {

	private final SessionHolder lootTable;
	private final int level;

	public TreasureGoblinTimed() {
		this.lootTable = GameContext.get().sessionHolder;
		this.level = GameContext.get().version;
	}

	@Override
	protected float getCooldown() {
		final float experienceRate = getOwner().getExperienceFactor();
		// A zero or negative factor would divide by zero or give a negative cooldown, so it falls
		// back to 180.
		if (experienceRate <= 0f) {
			return 180f;
		}

		// From version 12 on the result is floored at 30: a factor of 4 gives max(30, 45) = 45,
		// and a factor of 10 gives max(30, 18) = 30; earlier versions return 18 for that factor.
		if (level >= 12) {
			return StrictMath
					.max(30f, 180f / experienceRate);
		} else {
			return 180f / experienceRate;
		}
	}

	@Override
	protected boolean isReady() {
		// The chance is 0.33 plus 0.004 per strength point, so a strength of 25 gives 0.33 + 0.1 =
		// 0.43.
		if (getOwner().rollDodge(
				0.33f + (0.004f * getOwner()
						.getStrength()))) {
			Drop drop = LootRoller.findSpawnPoint(getOwner().getPosX(),
					getOwner().getPosY(), lootTable.getConfig().getGrid());

			GameContext.get().waveSpawner.spawnUnitAt(
					getOwner()
							.getWizard(), drop.index,
					drop.x, drop.y);
		}

		return true;
	}

	@Override
	public String getFlavorText() {
		return "Treasure goblin";
	}

	@Override
	public boolean isAutoCast() {
		return true;
	}

	@Override
	public String getDescription() {
		return "Every 3 minutes there is a " + TextFormat.toPercent(0.33f)
				+ "% chance that a treasure goblin escapes the dungeon. The goblin spawns next to the carrier.";
	}

}
