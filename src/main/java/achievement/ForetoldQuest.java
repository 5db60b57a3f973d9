/*
 * BigQuest variant that completes on a disconnect; it supplies only its text.
 */
package achievement;

public strictfp class ForetoldQuest extends BigQuest {

	@Override
	public String getFlavorText() {
		return "As it was foretold";
	}

	@Override
	public String getDescription() {
		return "Win an RnR season game!";
	}
}
