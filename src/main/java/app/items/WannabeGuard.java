/*
 * Stacking ability that turns stacks into bonus health and bonus damage, and refreshes the target
 * tracker of every tile entity whenever an adventurer gains or loses it.
 */
package app.items;

import app.text.TextFormat;

import app.content.Adventurer;
import game.GameContext;
import game.ability.StackingAbility;
import game.ability.TargetTracker;

public class WannabeGuard extends StackingAbility<Adventurer> {
	private int damageBonus;
	private float critBonus;
	/**
	 * Chosen once at construction from the game version: 6 from version 21 on, otherwise 4.
	 */
	private final int baseDamage = GameContext.get().version >= 21 ? 6 : 4;
	private final float scalingFactor = 0.20f;

	private static void applyGuardEffect(Adventurer p) {
		// Adventurers without a TargetTracker are skipped.
		TargetTracker tracker = p.findAbility(TargetTracker.class);
		if (tracker != null) {
			tracker.refreshTargets();
		}
	}

	@Override
	protected void onStacksChanged() {
		// Removing the previous bonus before adding the new one keeps the total equal to the
		// current stack count.
		getOwner().addBonusHealth(-damageBonus);
		// With base 6 and 3 stacks this adds 18 health and 0.60 damage.
		damageBonus = baseDamage * getStacks();
		getOwner().addBonusHealth(damageBonus);

		getOwner().addBonusDamage(-this.critBonus);
		this.critBonus = this.scalingFactor * this.getStacks();
		getOwner().addBonusDamage(this.critBonus);
	}

	@Override
	protected void onRemove(Adventurer p) {
		// The super call runs before the refresh, so trackers see the state after removal.
		super.onRemove(p);
		applyGuardToPlayers();
	}

	@Override
	protected void setOwner(Adventurer p) {
		super.setOwner(p);
		// Every adventurer's target tracker refreshes its targets on both gain and removal.
		applyGuardToPlayers();
	}

	private void applyGuardToPlayers() {
		// Visits every tile entity, not only the owner.
		GameContext.get().entityManager.forEachTile(p -> applyGuardEffect(p));
	}

	@Override
	public String getTitle() {
		return "+" + this.baseDamage + " base damage." + "\n" + TextFormat.percent(this.scalingFactor) + " damage.";
	}

	@Override
	public String getFlavorText() {
		return "Wannabe Guard";
	}

	@Override
	public boolean isAutoCast() {
		return true;
	}

	@Override
	public String getDescription() {
		return "The carrier becomes a Guard.";
	}
}
