/*
 * Ties the Azathoth cultist to its deity: the cultist goes to CultistQuest and getDeity reports
 * Deity.Azathoth.
 */
package achievement;

import app.challenge.Deity;
import game.Cultist;

public strictfp class AzathothCultistQuest extends CultistQuest {

	public AzathothCultistQuest() {
		super(Cultist.CultistOfAzathoth);
	}

	@Override
	protected Deity getDeity() {
		return Deity.Azathoth;
	}
}
