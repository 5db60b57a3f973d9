/*
 * Base for hidden Big-size quests with a goal of one, which complete on the first disconnect they
 * receive while owned. Subclasses give only their texts, and listener membership follows setOwner
 * and onRemove.
 */
package achievement;

import app.events.DisconnectListener;
import game.GameContext;
import wizard.Wizard;

public abstract class BigQuest extends Quest implements DisconnectListener {

	public BigQuest() {
		super(QuestSize.Big, 1);
	}

	@Override
	public strictfp boolean isHidden() {
		return true;
	}

	@Override
	public strictfp void onDisconnect() {
		addProgress(1);
	}

	@Override
	protected strictfp void onRemove(Wizard wizard) {
		GameContext.get().config.disconnectListeners.remove(this);
		super.onRemove(wizard);
	}

	@Override
	protected strictfp void setOwner(Wizard wizard) {
		super.setOwner(wizard);
		GameContext.get().config.disconnectListeners.add(this);
	}
}
