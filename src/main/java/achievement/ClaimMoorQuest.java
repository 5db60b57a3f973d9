/*
 * Achievement bound to Location.BloodMoor through AbstractAchievement; this class adds only its
 * flavor text and description.
 */
package achievement;

import app.maps.Location;

public strictfp class ClaimMoorQuest extends AbstractAchievement {

	public ClaimMoorQuest() {
		super(Location.BloodMoor);
	}

	@Override
	public String getFlavorText() {
		return "Claim the Moor";
	}

	@Override
	public String getDescription() {
		return "Defeat all enemies in the Blood Moor!";
	}
}
