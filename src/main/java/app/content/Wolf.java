/*
 * Builds the Wolf tower. The constructor sets the smallest reach base (1.0), visibility (0.8) and
 * damage multiplier (0.6) of the towers here, then attaches a multi-target ability, a
 * StrikeAbility firing Knive projectiles and WolfpackTrait. The overrides return fixed values such
 * as weapon damage 1.1 and Common rarity.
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
 * The Wolf tower.
 */
public strictfp class Wolf extends Adventurer {
	public Wolf() {
		this.setVisibility(0.8F);
		this.setReachBase(1.0F);
		this.setFaction(ElementFilter.Ber);
		this.setDamageMultiplier(0.6F);
		this.setDefense(0.2F);
		this.setMount(Gender.Unknown);
		this.setBodyType(ArmorWeight.Nature);

		this.addAbility(new MultiTargetAbility());
		this.addAbility(new StrikeAbility(ProjectileType.Knive, 10f));
		this.addAbility(new WolfpackTrait());
	}

	@Override
	public int getTitle() {
		return 8;
	}

	@Override
	protected float getWeaponDamage() {
		return 1.1f;
	}

	@Override
	public String getDisplayName() {
		return "wolf";
	}

	@Override
	public String getName() {
		return "Wolf";
	}

	@Override
	public String getDescription2() {
		return "1.5";
	}

	@Override
	public String getSprite() {
		// Two tooltip lines, joined by the newline.
		return "Hunts in packs.\n" + "Bites the nearest creep.";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Common;
	}
}
