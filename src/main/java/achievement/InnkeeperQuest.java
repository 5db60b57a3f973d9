/*
 * Hidden small quest with a goal of one that can never fail; nothing in this class advances its
 * progress.
 */
package achievement;

public strictfp class InnkeeperQuest extends Quest {

	public InnkeeperQuest() {
		super(QuestSize.Small, 1);
	}

	@Override
	public String getFlavorText() {
		return "Innkeeper's regular";
	}

	@Override
	public boolean isHidden() {
		return true;
	}

	@Override
	public boolean isFailable() {
		return false;
	}

	@Override
	public String getDescription() {
		return "Thank you, come again! :-)";
	}
}
