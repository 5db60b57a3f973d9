/*
 * Defines the Hitman tower card: the constructor fixes its base stats and abilities, and the
 * overrides return constant data for it. Monster.Hitman (code 3) builds this class by reflection
 * through its no-argument constructor, so that constructor must keep taking no arguments.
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
 * The Hitman tower.
 */
public strictfp class AdvancedActor extends Adventurer {
	public AdvancedActor() {
		this.setVisibility(1.5F);
		this.setReachBase(3.0F);
		this.setFaction(ElementFilter.Vex);
		this.setDamageMultiplier(0.8F);
		this.setDefense(0.1F);
		this.setMount(Gender.Male);
		this.setBodyType(ArmorWeight.Metropolis);

		this.addAbility(new MultiTargetAbility());
		this.addAbility(new StrikeAbility(ProjectileType.Knive, 10f));
		// Headshot is added last, after the MultiTargetAbility and knife StrikeAbility that most
		// towers in these files also get.
		this.addAbility(new Headshot());
	}

	@Override
	public int getTitle() {
		return 12;
	}

	@Override
	protected float getWeaponDamage() {
		return 1.2f;
	}

	@Override
	public String getDisplayName() {
		return "hitman";
	}

	@Override
	public String getName() {
		return "Hitman";
	}

	@Override
	public String getDescription2() {
		return "0.2";
	}

	@Override
	public String getSprite() {
		return "A professional.\n" + "Throws knives and never misses the sweet spot.";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Uncommon;
	}
}
