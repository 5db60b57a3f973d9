/*
 * Defines the Dandelion tower card (Monster.Dandelion, code 1, the lowest code in use). The
 * no-argument constructor sets its stats, an Unknown mount, the usual multi-target ability and a
 * dandelion-seed strike. The overrides return constant card data.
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
 * The Dandelion tower.
 */
public strictfp class EquipmentActor extends Adventurer {
	public EquipmentActor() {
		this.setVisibility(1.0F);
		this.setReachBase(2.0F);
		this.setFaction(ElementFilter.Ber);
		this.setDamageMultiplier(0.5F);
		this.setDefense(0.2F);
		this.setMount(Gender.Unknown);
		this.setBodyType(ArmorWeight.Nature);

		this.addAbility(new MultiTargetAbility());
		this.addAbility(new StrikeAbility(ProjectileType.Dandelion, 10f));
	}

	@Override
	public int getTitle() {
		// The lowest value returned by any tower in these files.
		return 1;
	}

	@Override
	protected float getWeaponDamage() {
		return 1.0f;
	}

	@Override
	public String getDisplayName() {
		return "dandelion";
	}

	@Override
	public String getName() {
		return "Dandelion";
	}

	@Override
	public String getDescription2() {
		return "0.1";
	}

	@Override
	public String getSprite() {
		return "A weed that will not give up.\n" + "Blows its seeds at creeps.";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Common;
	}
}
