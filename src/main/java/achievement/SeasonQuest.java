/*
 * Base for hidden small quests with a goal of one, which complete on the first start event
 * received while owned. It subscribes to start listeners after setOwner and unsubscribes in
 * onRemove, before the parent's cleanup.
 */
package achievement;

import app.events.StartListener;
import game.GameContext;
import wizard.Wizard;

public abstract class SeasonQuest extends Quest implements StartListener {

	public SeasonQuest() {
		super(QuestSize.Small, 1);
	}

	@Override
	public strictfp boolean isHidden() {
		return true;
	}

	@Override
	public strictfp void onStart() {
		addProgress(1);
	}

	@Override
	protected strictfp void onRemove(Wizard wizard) {
		GameContext.get().config.startListeners.remove(this);
		super.onRemove(wizard);
	}

	@Override
	protected strictfp void setOwner(Wizard wizard) {
		super.setOwner(wizard);
		GameContext.get().config.startListeners.add(this);
	}
}
