package achievement;

import app.events.DisconnectListener;
import game.GameContext2;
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

	/**
	 * The calendar is read from the context on each disconnect, so only disconnects on April Fools
	 * count.
	 */
	@Override
	public strictfp void onDisconnect() {
		if (GameContext2.getInstance().calendar.current().isAprilFools()) {
			addProgress(1);
		}
	}

	/**
	 * Stops listening before the base unregisters, the reverse of register.
	 */
	@Override
	protected strictfp void unregister(Wizard wizard) {
		GameContext2.getInstance().config.disconnectListeners.remove(this);
		super.unregister(wizard);
	}

	@Override
	protected strictfp void register(Wizard wizard) {
		super.register(wizard);
		GameContext2.getInstance().config.disconnectListeners.add(this);
	}
}
