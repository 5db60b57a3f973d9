/*
 * Passive ability that gives its adventurer extra max targets from ready inventory slots and extra
 * dodge, both scaled by the owner's crit multiplier. Bonuses are applied when it gets an owner,
 * recomputed on every slot event, and removed again on removal.
 */
package app.items;

import app.text.TextFormat;

import app.content.Adventurer;
import app.events.EventListener;
import game.ability.Ability;

public class CursedTide extends Ability<Adventurer> implements EventListener {
	/**
	 * Max-target and dodge amounts currently added to the owner, so they can be taken back
	 * exactly.
	 */
	private int multicritBonus;
	private float luckBonus;

	private void clearBonuses() {
		getOwner().addMaxTargets(-this.multicritBonus);
		getOwner().addDodgeMultiplier(-this.luckBonus);
		this.multicritBonus = 0;
		this.luckBonus = 0f;
	}

	private void applyBonuses() {
		// Undoing the old amounts first keeps repeated recomputes from piling up.
		clearBonuses();
		float factor = getCritFactor();
		// A factor of 1.5 with 3 ready slots gives round(4.5) = 5 extra targets.
		this.multicritBonus = StrictMath.round(1f * factor * getOwner().countReadySlots());
		this.luckBonus = factor * 0.20f;
		getOwner().addMaxTargets(this.multicritBonus);
		getOwner().addDodgeMultiplier(this.luckBonus);
	}

	@Override
	public String getTitle() {
		return "+1 multicrit per eldritch item in inventory." + "\n"
				+ TextFormat.percent(0.20f) + " luck.";
	}

	@Override
	protected void onRemove(Adventurer p) {
		clearBonuses();
		p.slotListeners.remove(this);
		super.onRemove(p);
	}

	@Override
	protected void setOwner(Adventurer p) {
		super.setOwner(p);
		// Registering as a slot listener before applying makes later inventory changes trigger a
		// recompute.
		p.slotListeners.add(this);
		applyBonuses();
	}

	private float getCritFactor() {
		return getOwner().getCritMultiplier();
	}

	@Override
	public String getFlavorText() {
		return "Cursed Tide";
	}

	@Override
	public boolean isAutoCast() {
		return true;
	}

	@Override
	public void onEvent(Adventurer adventurer, int type, BaseItem addedItem, BaseItem removedItem, boolean stable) {
			applyBonuses();
	}
}
