/*
 * Builds the tower shown as Beacon, whatever the class name. The constructor gives it reach base
 * 4.0 and damage multiplier 0.7, then attaches a multi-target ability and a StrikeAbility firing
 * LaserBeam projectiles. The overrides return fixed values such as weapon damage 1.3 and Uncommon
 * rarity.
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
 * The Beacon tower.
 */
public strictfp class Tower extends Adventurer {
	public Tower() {
		this.setVisibility(1.2F);
		this.setReachBase(4.0F);
		this.setFaction(ElementFilter.Fal);
		this.setDamageMultiplier(0.7F);
		this.setDefense(0.1F);
		this.setMount(Gender.Unknown);
		this.setBodyType(ArmorWeight.Light);

		this.addAbility(new MultiTargetAbility());
		this.addAbility(new StrikeAbility(ProjectileType.LaserBeam, 10f));
	}

	@Override
	public int getTitle() {
		return 25;
	}

	@Override
	protected float getWeaponDamage() {
		return 1.3f;
	}

	@Override
	public String getDisplayName() {
		// Lowercase key beacon, kept separate from the shown name.
		return "beacon";
	}

	@Override
	public String getName() {
		return "Beacon";
	}

	@Override
	public String getDescription2() {
		return "1.3";
	}

	@Override
	public String getSprite() {
		return "A lighthouse for the lost.\n" + "Shines a laser beam at creeps.";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Uncommon;
	}
}
