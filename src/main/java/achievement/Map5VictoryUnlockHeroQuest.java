/*
 * An achievement bound to the Golden Grounds location, whose text asks the player to defeat every
 * enemy there.
 */
package achievement;

import app.maps.Location;

public strictfp class Map5VictoryUnlockHeroQuest extends AbstractAchievement {
	public Map5VictoryUnlockHeroQuest() {
		// Tied to the Golden Grounds location through AbstractAchievement.
		super(Location.GoldenGrounds);
	}

	@Override
	public String getFlavorText() {
		return "Golden Grounds";
	}

	@Override
	public String getDescription() {
		return "Defeat all enemies in the Golden Grounds!";
	}
}
