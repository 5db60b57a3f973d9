/*
 * Gives the owning tower a removable bonus of 0.1 damage and keeps the granting tower through
 * setData.
 */
package app.content;

import game.ability.Ability;

/**
 * +10% damage while the granting tower has this tower in range.
 */
public strictfp class AllyDamageAura extends Ability<Adventurer> {
	private static final float BONUS = 0.1f;

	public AllyDamageAura(Adventurer source) {
		setData(source);
	}

	@Override
	protected void setOwner(Adventurer owner) {
		super.setOwner(owner);
		owner.addBonusDamage(BONUS);
	}

	@Override
	protected void onRemove(Adventurer owner) {
		// Takes back exactly the BONUS that setOwner added, so attaching and then removing leaves
		// the damage unchanged.
		owner.addBonusDamage(-BONUS);
		super.onRemove(owner);
	}

	@Override
	public String getFlavorText() {
		return "Beer on Tap";
	}
}
