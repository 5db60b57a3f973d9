/*
 * Defines the Mummy tower card (Monster.Mummy, code 8). The no-argument constructor sets its
 * stats, a Darkness body type, the multi-target ability and a bandage strike. The overrides return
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
 * The Mummy tower.
 */
public strictfp class MummyAdventurer extends Adventurer {
	public MummyAdventurer() {
		this.setVisibility(1.6F);
		this.setReachBase(2.0F);
		this.setFaction(ElementFilter.Fal);
		this.setDamageMultiplier(0.8F);
		this.setDefense(0.2F);
		this.setMount(Gender.Male);
		this.setBodyType(ArmorWeight.Darkness);

		this.addAbility(new MultiTargetAbility());
		this.addAbility(new StrikeAbility(ProjectileType.Bandage, 10f));
	}

	@Override
	public int getTitle() {
		return 18;
	}

	@Override
	protected float getWeaponDamage() {
		return 1.3f;
	}

	@Override
	public String getDisplayName() {
		return "mummy";
	}

	@Override
	public String getName() {
		return "Mummy";
	}

	@Override
	public String getDescription2() {
		return "0.9";
	}

	@Override
	public String getSprite() {
		// The text's two lines are joined by an embedded newline, which has to stay when either
		// part is edited.
		return "Wrapped for eternity.\n" + "Throws its bandages at creeps.";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Uncommon;
	}
}
