/*
 * Defines the Phoenix tower card (Monster.Phoenix, code 17). The no-argument constructor sets its
 * stats and gives it a fireball StrikeAbility plus Phoenix and RingOfFire. Phoenix.isAlive reports
 * true while that ability has an owner. The overrides return constant card data.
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
 * The Phoenix tower.
 */
public strictfp class FireTower extends Adventurer {
	public FireTower() {
		this.setVisibility(1.8F);
		this.setReachBase(2.0F);
		this.setFaction(ElementFilter.Vex);
		this.setDamageMultiplier(1.2F);
		this.setDefense(0.2F);
		this.setMount(Gender.Female);
		this.setBodyType(ArmorWeight.Light);

		this.addAbility(new MultiTargetAbility());
		this.addAbility(new StrikeAbility(ProjectileType.Fireball, 10f));
		// Phoenix changes no stats; besides isAlive it only supplies its text and its auto-cast
		// flag.
		this.addAbility(new Phoenix());
		this.addAbility(new RingOfFire());
	}

	@Override
	public int getTitle() {
		return 70;
	}

	@Override
	protected float getWeaponDamage() {
		return 2.0f;
	}

	@Override
	public String getDisplayName() {
		return "phoenix";
	}

	@Override
	public String getName() {
		return "Phoenix";
	}

	@Override
	public String getDescription2() {
		return "2.1";
	}

	@Override
	public String getSprite() {
		return "Rises from its own ashes.\n" + "Hurls fireballs; creeps in range burn.";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Unique;
	}
}
