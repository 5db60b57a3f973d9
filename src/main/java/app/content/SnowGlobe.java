/*
 * Builds the Snow Globe tower. The constructor sets its base stats, faction Fal, the Light body
 * type and an Unknown mount gender. It then attaches a multi-target ability, a StrikeAbility
 * firing BlueSpell projectiles and SplashDamage. The overrides return fixed values such as weapon
 * damage 1.5 and Rare rarity.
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
 * The Snow Globe tower.
 */
public strictfp class SnowGlobe extends Adventurer {
	public SnowGlobe() {
		this.setVisibility(1.5F);
		this.setReachBase(2.0F);
		this.setFaction(ElementFilter.Fal);
		this.setDamageMultiplier(0.9F);
		this.setDefense(0.2F);
		this.setMount(Gender.Unknown);
		this.setBodyType(ArmorWeight.Light);

		this.addAbility(new MultiTargetAbility());
		// The 10f goes to StrikeAbility unchanged, the same value Tower and Wolf pass.
		this.addAbility(new StrikeAbility(ProjectileType.BlueSpell, 10f));
		this.addAbility(new SplashDamage());
	}

	@Override
	public int getTitle() {
		return 30;
	}

	@Override
	protected float getWeaponDamage() {
		return 1.5f;
	}

	@Override
	public String getDisplayName() {
		return "snowglobe";
	}

	@Override
	public String getName() {
		return "Snow Globe";
	}

	@Override
	public String getDescription2() {
		return "1.2";
	}

	@Override
	public String getSprite() {
		return "A little winter world.\n" + "Only built on a common tower; casts frost spells at creeps.";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Rare;
	}
}
