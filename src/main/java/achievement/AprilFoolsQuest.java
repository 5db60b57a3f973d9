/*
 * A hidden Big-size quest with a goal of one. It completes on a disconnect, but only if the
 * current calendar day is April Fools; any other day's disconnect adds nothing.
 */
package achievement;

import app.events.DisconnectListener;
import game.GameContext;
import wizard.Wizard;

public class AprilFoolsQuest extends Quest implements DisconnectListener {

	public AprilFoolsQuest() {
		super(QuestSize.Big, 1);
	}

	@Override
	public strictfp String getFlavorText() {
		return "April Fools";
	}

	@Override
	public strictfp boolean isHidden() {
		return true;
	}

	@Override
	public strictfp String getDescription() {
		return "Win an april fools game!";
	}

	@Override
	public strictfp void onDisconnect() {
		if (GameContext.get().calendar.current().isAprilFools()) {
			addProgress(1);
		}
	}

	@Override
	protected strictfp void onRemove(Wizard wizard) {
		GameContext.get().config.disconnectListeners.remove(this);
		super.onRemove(wizard);
	}

	@Override
	protected strictfp void setOwner(Wizard wizard) {
		super.setOwner(wizard);
		// Registration comes after super.setOwner, so the owner is in place before any disconnect
		// can reach addProgress.
		GameContext.get().config.disconnectListeners.add(this);
	}
}
