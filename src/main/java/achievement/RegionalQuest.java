package achievement;

import java.util.EnumSet;

import app.events.DisconnectListener;
import game.ArmorWeight;
import game.GameConfig;
import game.GameContext;
import wizard.Wizard;

/**
 * Win a game whose towers are of exactly the given elements; subclasses only name the quest.
 */
public abstract strictfp class RegionalQuest extends Quest implements DisconnectListener {
	private final GameConfig config = GameContext.get().config;
	private final EnumSet<ArmorWeight> elements;

	public RegionalQuest(EnumSet<ArmorWeight> elements) {
		super(QuestSize.Medium, 1);
		this.elements = elements;
	}

	@Override
	public String getDescription() {
		StringBuilder names = new StringBuilder();
		for (ArmorWeight element : elements) {
			if (names.length() > 0) {
				names.append(" and ");
			}
			names.append(element.getName());
		}
		return "Win a game with only " + names + " towers!";
	}

	/**
	 * The game's end counts when the owner's towers allow exactly this quest's elements.
	 */
	@Override
	public void onDisconnect() {
		for (ArmorWeight element : ArmorWeight.selectable()) {
			if (getOwner().towers.isAllowedType(element) != elements.contains(element)) {
				return;
			}
		}
		addProgress(1);
	}

	@Override
	protected void setOwner(Wizard wizard) {
		super.setOwner(wizard);
		config.disconnectListeners.add(this);
	}

	@Override
	protected void onRemove(Wizard wizard) {
		config.disconnectListeners.remove(this);
		super.onRemove(wizard);
	}
}
