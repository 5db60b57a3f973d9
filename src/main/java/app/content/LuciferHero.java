/*
 * Defines the Lucifer tower card (Monster.Lucifer, code 18); Lucifer the Fallen is the separate
 * Lucifer class. As a CasterAdventurer it gets a ReloadAbility from the superclass constructor.
 * This constructor then adds its stats, a spell StrikeAbility, EternalPeace, LightbringerSkill and
 * LuciferSummon.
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
 * The Lucifer tower.
 */
public strictfp class LuciferHero extends CasterAdventurer {
	public LuciferHero() {
		this.setVisibility(2.0F);
		this.setReachBase(3.0F);
		this.setFaction(ElementFilter.Vex);
		this.setDamageMultiplier(1.4F);
		this.setDefense(0.2F);
		this.setMount(Gender.Male);
		this.setBodyType(ArmorWeight.Light);

		this.addAbility(new MultiTargetAbility());
		this.addAbility(new StrikeAbility(ProjectileType.Spell, 10f));
		// Counting the inherited ReloadAbility, this tower ends up with six abilities, the most of
		// any tower in these files.
		this.addAbility(new EternalPeace());
		this.addAbility(new LightbringerSkill());
		this.addAbility(new LuciferSummon());
	}

	@Override
	public int getTitle() {
		return 85;
	}

	@Override
	protected float getWeaponDamage() {
		return 2.5f;
	}

	@Override
	public String getDisplayName() {
		return "lucifer";
	}

	@Override
	public String getName() {
		return "Lucifer";
	}

	@Override
	public String getDescription2() {
		return "2.2";
	}

	@Override
	public String getSprite() {
		return "The bringer of light.\n" + "Casts spells at creeps; they rest in peace.";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Legendary;
	}
}
