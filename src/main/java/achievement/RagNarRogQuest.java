package achievement;

/**
 * SeasonQuest variant that completes on the first start event; text only.
 */
public strictfp class RagNarRogQuest extends SeasonQuest {

	@Override
	public String getFlavorText() {
		return "Rag nar Rog awaits!";
	}

	@Override
	public String getDescription() {
		return "Play an RnR season game!";
	}
}
