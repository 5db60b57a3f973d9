/*
 * Auto-cast ability that sits in the owner's hitEvents list while owned and heals the owner on
 * each refresh callback by an amount that grows with strength; onRemove takes it back out of that
 * list.
 */
package app.content;

import app.events.RefreshListener;
import damage.DamageResolver;
import game.GameContext;
import game.ability.Ability;
import game.unit.Combatant;

public class FieldStudy extends Ability<Adventurer> implements RefreshListener {
	/**
	 * Fetched once when the object is built, so GameContext must already be set up before a
	 * FieldStudy is created.
	 */
	private final DamageResolver damageResolver = GameContext.get().damageResolver;

	@Override
	protected strictfp void onRemove(Adventurer p) {
		p.hitEvents.remove(this);
		super.onRemove(p);
	}

	@Override
	protected strictfp void setOwner(Adventurer p) {
		super.setOwner(p);
		p.hitEvents.add(this);
	}

	@Override
	public strictfp String getTitle() {
		return "+0.02 experience per level.";
	}

	@Override
	public strictfp String getFlavorText() {
		return "Field Study";
	}

	@Override
	public strictfp boolean isAutoCast() {
		return true;
	}

	@Override
	public strictfp void onRefresh(Combatant combatant) {
		// Example: strength 10 heals 10 × 0.02 + 0.4 = 0.6.
		this.damageResolver.heal(getOwner(), getOwner().getStrength() * 0.02f + 0.4f);
	}

	@Override
	public strictfp String getDescription() {
		return "Each time the Scientist attacks, his solutions become more effective. He gains 0.4 experience.";
	}

	@Override
	public strictfp String getIconName() {
		return "magical_reagent_1_512";
	}
}
