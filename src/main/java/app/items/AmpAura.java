/*
 * Keeps an owner damage bonus equal to 0.03 per stack of this timed effect. When the notifier is
 * enabled, adding or clearing stacks also shows floating text over the owner.
 */
package app.items;

import game.GameConfig;
import game.GameContext;
import game.effect2.TimedEffect;

public strictfp class AmpAura extends TimedEffect {

	private float tickBonus;
	private final GameConfig notifier;
	private final int level;

	public AmpAura() {
		this.notifier = GameContext.get().config;
		this.level = GameContext.get().version;
	}

	private void applyTickBonus() {
		tickBonus = (0.03f * getStacks());
		getOwner()
				.addDamageBonus(tickBonus);
	}

	@Override
	public void addStack() {
		// capped at 25 stacks from rules version 18 on
		if (level >= 18 && getStacks() >= 25) {
			return;
		}

		super.addStack();

		if (notifier.isEnabled()) {
			notifier.showFloatingText(
					getOwner(), "Amped!",
					8091483);
		}
	}

	@Override
	public void clearStacks() {
		super.clearStacks();
		if (notifier.isEnabled()) {

			notifier.showFloatingText(
					getOwner(), "Lost!",
					8091483);
		}
	}

	@Override
	protected void onStacksChanged() {
		// The stored amount is subtracted before recomputing, so the owner's total does not drift;
		// going from 4 to 5 stacks removes 0.12 and then adds 0.15.
		removeTickBonus();
		applyTickBonus();
	}

	private void removeTickBonus() {
		getOwner()
				.addDamageBonus(-tickBonus);
	}

}
