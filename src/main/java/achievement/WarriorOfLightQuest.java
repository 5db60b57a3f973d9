package achievement;

/**
 * SeasonQuest variant that completes on the first start event; text only.
 */
public strictfp class WarriorOfLightQuest extends SeasonQuest {

	@Override
	public String getFlavorText() {
		return "Warrior of light";
	}

	@Override
	public String getDescription() {
		return "Play a DoL season game!";
	}
}
