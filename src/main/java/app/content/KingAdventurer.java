/*
 * Defines the King Arthur tower card (Monster.KingArthur, code 26, the highest code in the enum).
 * The no-argument constructor sets its stats and gives it a knife StrikeAbility plus
 * TrueKingTrait. The overrides return constant card data.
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
 * The King Arthur tower.
 */
public strictfp class KingAdventurer extends Adventurer {
	public KingAdventurer() {
		this.setVisibility(1.6F);
		this.setReachBase(2.0F);
		this.setFaction(ElementFilter.Fal);
		this.setDamageMultiplier(1.3F);
		this.setDefense(0.2F);
		this.setMount(Gender.Male);
		this.setBodyType(ArmorWeight.Light);

		this.addAbility(new MultiTargetAbility());
		// The same projectile type as the Hitman and Loki towers.
		this.addAbility(new StrikeAbility(ProjectileType.Knive, 10f));
		this.addAbility(new TrueKingTrait());
	}

	@Override
	public int getTitle() {
		return 80;
	}

	@Override
	protected float getWeaponDamage() {
		return 2.2f;
	}

	@Override
	public String getDisplayName() {
		// The name joined into one lower-case word, with no space.
		return "kingarthur";
	}

	@Override
	public String getName() {
		return "King Arthur";
	}

	@Override
	public String getDescription2() {
		return "1.8";
	}

	@Override
	public String getSprite() {
		return "The once and future king.\n" + "Throws knives at creeps.";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Legendary;
	}
}
