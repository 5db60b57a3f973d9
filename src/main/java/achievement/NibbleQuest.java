/*
 * Medium quest needing 700 progress. Its description embeds the monster's name and the goal,
 * ending "eat 700 creeps."
 */
package achievement;

import app.content.Monster;

public strictfp class NibbleQuest extends Quest {

	public NibbleQuest() {
		super(QuestSize.Medium, 700);
	}

	@Override
	public String getFlavorText() {
		return "Nibble, nibble, gnaw";
	}

	@Override
	public String getDescription() {
		return "Let " + combat.nameOf(Monster.KnusperHexe) + " eat " + getGoal() + " creeps.";
	}

}
