/*
 * Defines the Beaver tower card, which Monster.Beaver (code 2) builds through this no-argument
 * constructor. The constructor sets its base stats and gives it the multi-target ability plus a
 * StrikeAbility that throws wood. The overrides return fixed card data.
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
 * The Beaver tower.
 */
public strictfp class BasicActor extends Adventurer {
	public BasicActor() {
		this.setVisibility(1.2F);
		this.setReachBase(2.0F);
		this.setFaction(ElementFilter.Fal);
		this.setDamageMultiplier(0.6F);
		this.setDefense(0.2F);
		this.setMount(Gender.Male);
		this.setBodyType(ArmorWeight.Nature);

		this.addAbility(new MultiTargetAbility());
		this.addAbility(new StrikeAbility(ProjectileType.Wood, 10f));
	}

	@Override
	public int getTitle() {
		return 3;
	}

	@Override
	protected float getWeaponDamage() {
		return 1.1f;
	}

	@Override
	public String getDisplayName() {
		return "beaver";
	}

	@Override
	public String getName() {
		return "Beaver";
	}

	@Override
	public String getDescription2() {
		return "0.1";
	}

	@Override
	public String getSprite() {
		// The embedded newline splits the card text into two lines.
		return "Busy as a beaver.\n" + "Throws wood at creeps.";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Common;
	}
}
