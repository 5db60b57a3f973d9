/*
 * Defines the Muli tower card (Monster.Muli, code 9). The no-argument constructor sets its stats
 * and gives it the multi-target ability, a banana strike and BananaBeerPerk. The overrides return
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
 * The Muli tower.
 */
public strictfp class Muli extends Adventurer {
	public Muli() {
		this.setVisibility(1.0F);
		this.setReachBase(2.0F);
		this.setFaction(ElementFilter.Ber);
		this.setDamageMultiplier(0.6F);
		// One of three towers here with defense 0.3 rather than 0.2, alongside Blood Demon and
		// Loki.
		this.setDefense(0.3F);
		this.setMount(Gender.Male);
		this.setBodyType(ArmorWeight.Nature);

		this.addAbility(new MultiTargetAbility());
		this.addAbility(new StrikeAbility(ProjectileType.Banana, 10f));
		this.addAbility(new BananaBeerPerk());
	}

	@Override
	public int getTitle() {
		return 20;
	}

	@Override
	protected float getWeaponDamage() {
		return 1.2f;
	}

	@Override
	public String getDisplayName() {
		return "muli";
	}

	@Override
	public String getName() {
		return "Muli";
	}

	@Override
	public String getDescription2() {
		return "0.9";
	}

	@Override
	public String getSprite() {
		// The newline splits the card text into two lines.
		return "A monkey with a taste for banana beer.\n" + "Throws bananas at creeps.";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Uncommon;
	}
}
