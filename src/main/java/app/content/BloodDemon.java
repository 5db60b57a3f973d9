/*
 * Defines the Blood Demon tower card (Monster.BloodDemon, code 6). The no-argument constructor
 * fixes its stats and abilities, and the overrides return constant card data. Besides the usual
 * multi-target ability and a fireball strike, it carries BloodSpatter.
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
 * The Blood Demon tower.
 */
public strictfp class BloodDemon extends Adventurer {
	public BloodDemon() {
		this.setVisibility(1.4F);
		this.setReachBase(2.0F);
		this.setFaction(ElementFilter.Vex);
		this.setDamageMultiplier(1.0F);
		this.setDefense(0.3F);
		this.setMount(Gender.Male);
		this.setBodyType(ArmorWeight.Darkness);

		this.addAbility(new MultiTargetAbility());
		this.addAbility(new StrikeAbility(ProjectileType.Fireball, 10f));
		this.addAbility(new BloodSpatter());
	}

	@Override
	public int getTitle() {
		return 35;
	}

	@Override
	protected float getWeaponDamage() {
		return 1.6f;
	}

	@Override
	public String getDisplayName() {
		return "blooddemon";
	}

	@Override
	public String getName() {
		return "Blood Demon";
	}

	@Override
	public String getDescription2() {
		return "1.0";
	}

	@Override
	public String getSprite() {
		// The newline splits the card text into a flavour line and a line about the tower's
		// attacks.
		return "Born from spilled blood.\n" + "Hurls fireballs; its hits spatter on nearby creeps.";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Rare;
	}
}
