/*
 * Achievement bound to Location.ShatteredPlains through AbstractAchievement; this class adds only
 * its flavor text and description.
 */
package achievement;

import app.maps.Location;

public strictfp class WindLordQuest extends AbstractAchievement {

	public WindLordQuest() {
		super(Location.ShatteredPlains);
	}

	@Override
	public String getFlavorText() {
		return "Wind Lord";
	}

	@Override
	public String getDescription() {
		return "Defeat all enemies in the Shattered Plains!";
	}
}
