/*
 * BigQuest variant that completes on a disconnect; it supplies only its text.
 */
package achievement;

public strictfp class ChampionOfLightQuest extends BigQuest {

	@Override
	public String getFlavorText() {
		return "Champion of light";
	}

	@Override
	public String getDescription() {
		return "Win a DoL season game!";
	}
}
