/*
 * Defines the Ragnarok tower card (Monster.Ragnarok, code 24). The no-argument constructor sets
 * its stats, with Unknown for both mount and body type, plus the multi-target ability and a
 * fireball strike. The overrides return constant card data.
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
 * The Ragnarok tower.
 */
public strictfp class RagnarokHero extends Viking {
	public RagnarokHero() {
		this.setVisibility(2.0F);
		this.setReachBase(3.0F);
		this.setFaction(ElementFilter.Vex);
		this.setDamageMultiplier(1.6F);
		this.setDefense(0.2F);
		this.setMount(Gender.Unknown);
		this.setBodyType(ArmorWeight.Unknown);

		this.addAbility(new MultiTargetAbility());
		this.addAbility(new StrikeAbility(ProjectileType.Fireball, 10f));
	}

	@Override
	public int getTitle() {
		// The highest value returned by any tower in these files, just as getWeaponDamage's 3.0f
		// is the highest weapon damage.
		return 99;
	}

	@Override
	protected float getWeaponDamage() {
		return 3.0f;
	}

	@Override
	public String getDisplayName() {
		return "ragnarok";
	}

	@Override
	public String getName() {
		return "Ragnarok";
	}

	@Override
	public String getDescription2() {
		return "2.5";
	}

	@Override
	public String getSprite() {
		return "The end of all worlds.\n" + "Hurls fireballs at creeps.";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Legendary;
	}
}
