package achievement;

import app.challenge.Deity;
import game.Cultist;

/**
 * Hidden quest: slay the cultists of one deity. Its progress comes from the wizard
 * (triggerSpell) as such cultists fall; the deity's foil is the reward.
 */
public abstract strictfp class CultistQuest extends Quest {
	public final Cultist cultist;

	public CultistQuest(Cultist cultist) {
		super(QuestSize.Huge, 100);
		this.cultist = cultist;
	}

	protected abstract Deity getDeity();

	@Override
	public String getFlavorText() {
		return "Cultists of " + getDeity().name();
	}

	@Override
	public String getDescription() {
		return "Slay " + goal + " cultists of " + getDeity().name() + ".";
	}

	@Override
	public boolean isHidden() {
		return true;
	}
}
