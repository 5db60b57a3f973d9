/*
 * Ties the Dagon cultist to its deity via CultistQuest, reporting Deity.Dagon.
 */
package achievement;

import app.challenge.Deity;
import game.Cultist;

public strictfp class DagonCultistQuest extends CultistQuest {

	public DagonCultistQuest() {
		super(Cultist.CultistOfDagon);
	}

	@Override
	protected Deity getDeity() {
		return Deity.Dagon;
	}
}
