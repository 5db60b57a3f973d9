/*
 * Ties the Yig cultist to its deity via CultistQuest, reporting Deity.Yig.
 */
package achievement;

import app.challenge.Deity;
import game.Cultist;

public strictfp class YigCultistQuest extends CultistQuest {

	public YigCultistQuest() {
		super(Cultist.CultistOfYig);
	}

	@Override
	protected Deity getDeity() {
		return Deity.Yig;
	}
}
