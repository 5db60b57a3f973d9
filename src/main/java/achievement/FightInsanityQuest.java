/*
 * SeasonQuest variant that completes on the first start event; text only.
 */
package achievement;

public strictfp class FightInsanityQuest extends SeasonQuest {

	@Override
	public String getFlavorText() {
		return "Fight the insanity";
	}

	@Override
	public String getDescription() {
		return "Play a RoC season game!";
	}
}
