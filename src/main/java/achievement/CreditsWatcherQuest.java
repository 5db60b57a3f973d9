/*
 * Hidden small quest with a goal of one that can never fail; nothing in this class advances its
 * progress.
 */
package achievement;

public strictfp class CreditsWatcherQuest extends Quest {

	public CreditsWatcherQuest() {
		super(QuestSize.Small, 1);
	}

	@Override
	public String getFlavorText() {
		return "Credits Watcher";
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
		return "AWESOME! You watched the ENTIRE credits!";
	}
}
