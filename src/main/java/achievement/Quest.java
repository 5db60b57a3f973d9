/*
 * Base for quests held as abilities of a Wizard. Progress counts toward a fixed goal. Completion
 * fires the owner's stanceTracker and removes the quest, while failure shows an optional message
 * and removes it.
 */
package achievement;

import game.GameContext;
import game.ability.Ability;
import wizard.Wizard;

public abstract strictfp class Quest extends Ability<Wizard> {

	public final QuestInfo info;
	public final int typeId;
	public final int size, goal;

	private int progress;

	public boolean isActive() {
		return true;
	}

	public boolean isComplete() {
		return progress >= goal;
	}

	public boolean isHidden() {
		return false;
	}

	public boolean isFailable() {
		return true;
	}

	public Quest(QuestSize questSize, int goalAmount) {
		info = QuestInfo.forClass(getClass());
		typeId = info.id;
		size = questSize.value;
		goal = goalAmount;
	}

	public void addProgress(int amount) {
		// Zero or negative amounts are ignored, and so is any quest without an owner.
		if (amount <= 0) {
			return;
		}
		if (isUnowned()) {
			return;
		}
		progress += amount;
		if (isComplete()) {
			// Progress is clamped to the goal, so a goal of 1 given amount 3 stores 1. The owner
			// is notified before the quest removes itself.
			progress = goal;
			((Wizard)getOwner()).stanceTracker.fire(getOwner(), this);
			getOwner().removeAbilityInstance(this);
		}
	}

	/**
	 * A message appears only for visible quests while config is enabled, but removal happens
	 * either way.
	 */
	protected void fail() {
		if (!isHidden() && GameContext.get().config.isEnabled()) {
			GameContext.get().config.showMessage(getOwner(), "Quest failed: " + getFlavorText());
		}
		getOwner().removeAbilityInstance(this);
	}

	public int getProgress() {
		return progress;
	}

	public int getGoal() {
		return goal;
	}

	/**
	 * Stores the value as given, with no clamping and no completion check.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
	}

}
