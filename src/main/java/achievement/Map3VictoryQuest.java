package achievement;

import app.maps.Location;

public strictfp class Map3VictoryQuest extends AbstractAchievement {
	public Map3VictoryQuest() {
		// Tied to the Twisted Paths location through AbstractAchievement.
		super(Location.TwistedPaths);
	}

	@Override
	public String getFlavorText() {
		return "Untwist the Paths";
	}

	@Override
	public String getDescription() {
		return "Defeat all enemies in the Twisted Paths!";
	}
}
