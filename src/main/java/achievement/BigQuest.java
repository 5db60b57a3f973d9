package achievement;

import app.events.DisconnectListener;
import game.GameContext2;
import wizard.Wizard;

/**
 * Big, hidden, goal 1: the first disconnect while registered completes it.
 */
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

	/**
	 * Stops listening for disconnects before the base unregisters, the reverse of register.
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
