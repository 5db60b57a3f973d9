/*
 * Defines the Thor tower card: Monster.Thor (code 20) maps to this class even though the class is
 * named Creep. Its no-argument constructor sets the stats and abilities, including an axe
 * StrikeAbility. The overrides return constant card data.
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
 * The Thor tower.
 */
public strictfp class Creep extends Viking {
	public Creep() {
		this.setVisibility(1.6F);
		this.setReachBase(3.0F);
		this.setFaction(ElementFilter.Fal);
		this.setDamageMultiplier(1.4F);
		this.setDefense(0.2F);
		this.setMount(Gender.Male);
		this.setBodyType(ArmorWeight.Light);

		this.addAbility(new MultiTargetAbility());
		this.addAbility(new StrikeAbility(ProjectileType.Axe, 10f));
	}

	@Override
	public int getTitle() {
		// The same value the Loki and Hel towers return.
		return 95;
	}

	@Override
	protected float getWeaponDamage() {
		return 2.5f;
	}

	@Override
	public String getDisplayName() {
		return "thor";
	}

	@Override
	public String getName() {
		return "Thor";
	}

	@Override
	public String getDescription2() {
		return "2.5";
	}

	@Override
	public String getSprite() {
		return "God of Thunder.\n" + "Throws his axe at creeps.";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Legendary;
	}
}
