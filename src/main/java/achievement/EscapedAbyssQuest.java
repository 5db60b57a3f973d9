/*
 * BigQuest variant that completes on a disconnect; it supplies only its text.
 */
package achievement;

public strictfp class EscapedAbyssQuest extends BigQuest {

	@Override
	public String getFlavorText() {
		return "Escaped the Abyss";
	}

	@Override
	public String getDescription() {
		return "Win a RoC season game!";
	}
}
