package achievement;

import app.events.StartListener;
import game.GameContext2;
import wizard.Wizard;

/**
 * Small, hidden and with a goal of 1, so any game start while registered completes it.
 */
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

	/**
	 * Stops listening for starts before the base unregisters, the reverse of register.
	 */
	@Override
	protected strictfp void unregister(Wizard wizard) {
		GameContext2.getInstance().config.startListeners.remove(this);
		super.unregister(wizard);
	}

	@Override
	protected strictfp void register(Wizard wizard) {
		super.register(wizard);
		GameContext2.getInstance().config.startListeners.add(this);
	}
}
