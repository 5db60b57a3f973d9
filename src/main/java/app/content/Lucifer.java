/*
 * Defines the Lucifer the Fallen tower card, which Monster.LuciferFallen (code 19) maps to this
 * class; the plain "Lucifer" card is the LuciferHero class. The no-argument constructor sets its
 * stats and gives it a fireball StrikeAbility plus EternalHell. The overrides return constant card
 * data.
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
 * The Lucifer the Fallen tower.
 */
public strictfp class Lucifer extends Adventurer {
	public Lucifer() {
		this.setVisibility(2.0F);
		this.setReachBase(3.0F);
		this.setFaction(ElementFilter.Vex);
		this.setDamageMultiplier(1.5F);
		this.setDefense(0.2F);
		this.setMount(Gender.Male);
		this.setBodyType(ArmorWeight.Darkness);

		this.addAbility(new MultiTargetAbility());
		this.addAbility(new StrikeAbility(ProjectileType.Fireball, 10f));
		this.addAbility(new EternalHell());
	}

	@Override
	public int getTitle() {
		return 90;
	}

	@Override
	protected float getWeaponDamage() {
		return 2.5f;
	}

	@Override
	public String getDisplayName() {
		// An underscore-joined key, unlike the single-word keys of the other towers.
		return "lucifer_fallen";
	}

	@Override
	public String getName() {
		return "Lucifer the Fallen";
	}

	@Override
	public String getDescription2() {
		return "2.2";
	}

	@Override
	public String getSprite() {
		return "Cast out of heaven.\n" + "Hurls fireballs; creeps rest in hell.";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Legendary;
	}
}
