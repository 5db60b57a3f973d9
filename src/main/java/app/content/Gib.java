/*
 * Defines the Gib tower card (Monster.Gib, code 7). The no-argument constructor sets its stats, a
 * Darkness body type, the usual multi-target ability and a frog-spit strike. The overrides return
 * constant card data, and none of it depends on tower state.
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
 * The Gib tower.
 */
public strictfp class Gib extends Adventurer {
	public Gib() {
		this.setVisibility(1.0F);
		this.setReachBase(2.0F);
		this.setFaction(ElementFilter.Ber);
		this.setDamageMultiplier(0.7F);
		this.setDefense(0.2F);
		this.setMount(Gender.Male);
		this.setBodyType(ArmorWeight.Darkness);

		this.addAbility(new MultiTargetAbility());
		this.addAbility(new StrikeAbility(ProjectileType.FrogSpit, 10f));
	}

	@Override
	public int getTitle() {
		return 15;
	}

	@Override
	protected float getWeaponDamage() {
		return 1.2f;
	}

	@Override
	public String getDisplayName() {
		return "gib";
	}

	@Override
	public String getName() {
		return "Gib";
	}

	@Override
	public String getDescription2() {
		return "0.8";
	}

	@Override
	public String getSprite() {
		// The embedded newline splits the card text into two lines.
		return "A frog of few words.\n" + "Spits at creeps.";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Uncommon;
	}
}
