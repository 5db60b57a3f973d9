/*
 * Defines the Kiwi tower card (Monster.Kiwi, code 13). The no-argument constructor sets its stats,
 * an Unknown mount, the usual multi-target ability and a carrot strike. The overrides return
 * constant card data.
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
 * The Kiwi tower.
 */
public strictfp class Kiwi extends Adventurer {
	public Kiwi() {
		this.setVisibility(0.9F);
		this.setReachBase(2.0F);
		this.setFaction(ElementFilter.Fal);
		this.setDamageMultiplier(0.5F);
		this.setDefense(0.2F);
		this.setMount(Gender.Unknown);
		this.setBodyType(ArmorWeight.Nature);

		this.addAbility(new MultiTargetAbility());
		// Uses ProjectileType.Carrot directly, the same value Beast.PROJECTILE holds, so changing
		// that constant would not change this tower.
		this.addAbility(new StrikeAbility(ProjectileType.Carrot, 10f));
	}

	@Override
	public int getTitle() {
		return 6;
	}

	@Override
	protected float getWeaponDamage() {
		return 1.1f;
	}

	@Override
	public String getDisplayName() {
		return "kiwi";
	}

	@Override
	public String getName() {
		return "Kiwi";
	}

	@Override
	public String getDescription2() {
		return "0.3";
	}

	@Override
	public String getSprite() {
		return "A small bird that cannot fly.\n" + "Throws carrots at creeps.";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Common;
	}
}
