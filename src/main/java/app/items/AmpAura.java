package app.items;

import game.GameConfig;
import game.GameContext2;
import game.effect2.TimedEffect;

public strictfp class AmpAura extends TimedEffect {

	/**
	 * Holds the amount last added, so removal subtracts exactly what was applied.
	 */
	private float tickBonus;
	private final GameConfig notifier;
	private final int level;

	public AmpAura() {
		this.notifier = GameContext2.getInstance().config;
		// Rules version is read once at construction, so the stack cap below never changes
		// afterwards.
		this.level = GameContext2.getInstance().rulesVersion;
	}

	private void applyTickBonus() {
		// Bonus scales with stacks: 4 stacks give 0.03 * 4 = 0.12.
		tickBonus = (0.03f * getStackCount());
		getTarget()
				.addModifier(tickBonus);
	}

	@Override
	public void apply() {
		// capped at 25 stacks from rules version 18 on
		if (level >= 18 && getStackCount() >= 25) {
			return;
		}

		super.apply();

		if (notifier.isEnabled()) {
			notifier.showFloatingText(
					getTarget(), "Amped!",
					8091483);
		}
	}

	@Override
	public void expire() {
		super.expire();
		if (notifier.isEnabled()) {

			notifier.showFloatingText(
					getTarget(), "Lost!",
					8091483);
		}
	}

	@Override
	protected void refresh() {
		// Old bonus is removed before the new one is added, otherwise refreshes would accumulate.
		removeTickBonus();
		applyTickBonus();
	}

	private void removeTickBonus() {
		getTarget()
				.addModifier(-tickBonus);
	}

}
