/*
 * Ties the Cthulhu cultist to its deity: the cultist goes to CultistQuest and getDeity reports
 * Deity.Cthulhu.
 */
package achievement;

import app.challenge.Deity;
import game.Cultist;

public strictfp class CthulhuCultistQuest extends CultistQuest {

	public CthulhuCultistQuest() {
		super(Cultist.CultistOfCthulhu);
	}

	@Override
	protected Deity getDeity() {
		return Deity.Cthulhu;
	}
}
