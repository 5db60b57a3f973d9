/*
 * Defines the Hel tower card (Monster.Hel, code 22), which counts slain creeps that join its army.
 * join raises a private count and hands the new total to the tower's KingOfDarkness ability
 * whenever findAbility returns one. The constructor adds that ability along with HellsTouch and
 * ArmyOfDarkness.
 */
package app.content;

import app.game.projectile.ProjectileType;
import app.model.Gender;
import game.ArmorWeight;
import game.ElementFilter;
import game.Rarity;
import game.ability.MultiTargetAbility;
import game.ability.StrikeAbility;

/**
 * The Hel tower.
 */
public strictfp class DarknessHero extends Viking {
	/**
	 * Counts joins since construction; nothing in this class lowers it.
	 */
	private int undead;

	/**
	 * A slain creep joins the army; every Darkness tower in range grows with it.
	 */
	public void join() {
		undead++;
		KingOfDarkness king = findAbility(KingOfDarkness.class);
		if (king != null) {
			// Passes the running total, not an increment, so the third join sends 3. Joins made
			// while no ability is found still raise the count.
			king.setUndeadCount(undead);
		}
	}

	public DarknessHero() {
		this.setVisibility(1.8F);
		this.setReachBase(3.0F);
		this.setFaction(ElementFilter.Vex);
		this.setDamageMultiplier(1.3F);
		this.setDefense(0.2F);
		this.setMount(Gender.Female);
		this.setBodyType(ArmorWeight.Darkness);

		this.addAbility(new MultiTargetAbility());
		this.addAbility(new StrikeAbility(ProjectileType.Spell, 10f));
		this.addAbility(new HellsTouch());
		this.addAbility(new ArmyOfDarkness());
		this.addAbility(new KingOfDarkness());
	}

	@Override
	public int getTitle() {
		return 95;
	}

	@Override
	protected float getWeaponDamage() {
		return 2.5f;
	}

	@Override
	public String getDisplayName() {
		return "hel";
	}

	@Override
	public String getName() {
		return "Hel";
	}

	@Override
	public String getDescription2() {
		return "2.5";
	}

	@Override
	public String getSprite() {
		return "Queen of the Dead.\n" + "Casts spells at creeps; the dead join her army.";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Legendary;
	}
}
