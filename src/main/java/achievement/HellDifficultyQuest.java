/*
 * A hidden-by-default-false, Bigger-size quest with a goal of one that advances on a disconnect
 * only when the difficulty read at that moment is Hell. It joins the disconnect listeners once
 * owned and leaves them on removal.
 */
package achievement;

import app.events.DisconnectListener;
import game.Difficulty;
import game.GameConfig;
import game.GameContext;
import game.world.DifficultySetting;
import wizard.Wizard;

public class HellDifficultyQuest extends Quest implements DisconnectListener {

	/**
	 * Config and difficulty setting are captured once at construction, so later calls use these
	 * same instances instead of looking them up in GameContext again.
	 */
	private final GameConfig config = GameContext.get().config;
	private final DifficultySetting difficultySetting = GameContext.get().difficultySetting;

	public HellDifficultyQuest() {
		super(QuestSize.Bigger, 1);
	}

	@Override
	public strictfp String getFlavorText() {
		return "No pain, no gain";
	}

	@Override
	public strictfp String getDescription() {
		return "Win a game on Hell difficulty!";
	}

	@Override
	public strictfp void onDisconnect() {
		if (difficultySetting.getDifficulty() == Difficulty.Hell) {
			addProgress(1);
		}
	}

	@Override
	protected strictfp void onRemove(Wizard wizard) {
		config.disconnectListeners.remove(this);
		super.onRemove(wizard);
	}

	@Override
	protected strictfp void setOwner(Wizard wizard) {
		super.setOwner(wizard);
		config.disconnectListeners.add(this);
	}
}
