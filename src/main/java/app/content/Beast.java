/*
 * Defines the Balu tower card (Monster.Balu, code 11). The no-argument constructor sets its stats
 * and abilities, and the overrides return constant card data. The tower also carries a roaring
 * flag that other code may read and set through its accessors.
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
 * The Balu tower.
 */
public strictfp class Beast extends Adventurer {
	/**
	 * Projectile of the bear's attacks and of its roar.
	 */
	public static final ProjectileType PROJECTILE = ProjectileType.Carrot;

	/**
	 * Starts false and, being private, changes only through setRoaring.
	 */
	private boolean roaring;

	public boolean isRoaring() {
		return roaring;
	}

	public void setRoaring(boolean roaring) {
		this.roaring = roaring;
	}

	public Beast() {
		this.setVisibility(1.6F);
		this.setReachBase(2.0F);
		this.setFaction(ElementFilter.Ber);
		this.setDamageMultiplier(1.0F);
		this.setDefense(0.2F);
		this.setMount(Gender.Male);
		this.setBodyType(ArmorWeight.Nature);

		this.addAbility(new MultiTargetAbility());
		// Uses the shared PROJECTILE constant, so changing that constant changes this attack too.
		this.addAbility(new StrikeAbility(PROJECTILE, 10f));
	}

	@Override
	public int getTitle() {
		return 32;
	}

	@Override
	protected float getWeaponDamage() {
		return 1.5f;
	}

	@Override
	public String getDisplayName() {
		return "balu";
	}

	@Override
	public String getName() {
		return "Balu";
	}

	@Override
	public String getDescription2() {
		return "1.0";
	}

	@Override
	public String getSprite() {
		return "A big bear who loves to be cuddled.\n" + "Throws carrots at creeps.";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Rare;
	}
}
