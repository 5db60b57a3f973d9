/*
 * Defines the Loki tower card, which Monster.Loki (code 21) maps to this class. The no-argument
 * constructor sets its stats, a Metropolis body type, the multi-target ability and a knife strike.
 * The overrides return constant card data.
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
 * The Loki tower.
 */
public strictfp class MetropolisHero extends Viking {
	public MetropolisHero() {
		this.setVisibility(1.4F);
		this.setReachBase(3.0F);
		this.setFaction(ElementFilter.Ber);
		this.setDamageMultiplier(1.4F);
		// 0.3 here, above the 0.2 most towers use; Blood Demon and Muli share it.
		this.setDefense(0.3F);
		this.setMount(Gender.Male);
		this.setBodyType(ArmorWeight.Metropolis);

		this.addAbility(new MultiTargetAbility());
		this.addAbility(new StrikeAbility(ProjectileType.Knive, 10f));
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
		return "loki";
	}

	@Override
	public String getName() {
		return "Loki";
	}

	@Override
	public String getDescription2() {
		return "2.5";
	}

	@Override
	public String getSprite() {
		return "God of Mischief.\n" + "Throws knives at creeps.";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Legendary;
	}
}
