/*
 * Defines the Mr. Iron tower card (Monster.MrIron, code 14). Unlike the other towers in these
 * files it gets no StrikeAbility. Its constructor adds MultiTargetAbility with an argument of 2,
 * RepulsorBlasts, MembershipRequirement and MembershipPerks. The overrides return constant card
 * data.
 */
package app.content;

import app.model.Gender;
import game.ArmorWeight;
import game.ElementFilter;
import game.Rarity;
import game.ability.MultiTargetAbility;

/**
 * The Mr. Iron tower.
 */
public strictfp class MembershipTower extends Adventurer {
	public MembershipTower() {
		this.setVisibility(2.0F);
		this.setReachBase(3.0F);
		this.setFaction(ElementFilter.Vex);
		this.setDamageMultiplier(1.3F);
		this.setDefense(0.2F);
		this.setMount(Gender.Male);
		this.setBodyType(ArmorWeight.Metropolis);

		// The only MultiTargetAbility built with an argument here; every other tower uses the
		// no-argument form.
		this.addAbility(new MultiTargetAbility(2));
		this.addAbility(new RepulsorBlasts());
		this.addAbility(new MembershipRequirement());
		this.addAbility(new MembershipPerks());
	}

	@Override
	public int getTitle() {
		return 60;
	}

	@Override
	protected float getWeaponDamage() {
		return 2.0f;
	}

	@Override
	public String getDisplayName() {
		return "mriron";
	}

	@Override
	public String getName() {
		return "Mr. Iron";
	}

	@Override
	public String getDescription2() {
		return "2.0";
	}

	@Override
	public String getSprite() {
		return "A billionaire in a suit of armor.\n" + "Shoots two powerful blasts of energy.";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Unique;
	}
}
