/*
 * Adventurer set up entirely in its constructor with visibility, reach, faction, mount, body type
 * and three abilities, plus fixed text, rarity and weapon damage returned by overrides.
 */
package app.content;

import game.ArmorWeight;
import game.ElementFilter;
import game.Rarity;
import app.model.Gender;
import game.ability.VikingPerk;

public strictfp class IdunHero extends Adventurer {
	public IdunHero() {
		this.setVisibility(1.0F);
		this.setReachBase(3.0F);
		this.setFaction(ElementFilter.Ber);
		// Damage multiplier and defense both start at zero; the text from getSprite likewise says
		// this hero does not attack.
		this.setDamageMultiplier(0.0F);
		this.setDefense(0.0F);
		this.setMount(Gender.Female);
		this.setBodyType(ArmorWeight.Nature);

		// Abilities are added in this order: the two Idun abilities, then a VikingPerk built with
		// false.
		this.addAbility(new IdunPrimaryAbility());
		this.addAbility(new IdunSecondaryAbility());
		this.addAbility(new VikingPerk(false));
	}

	@Override
	public int getTitle() {
		return 92;
	}

	@Override
	protected float getWeaponDamage() {
		return 1.33f;
	}

	@Override
	public String getDisplayName() {
		return "idun";
	}

	@Override
	public boolean isHidden() {
		return false;
	}

	@Override
	public String getName() {
		return "Idun";
	}

	@Override
	public String getDescription2() {
		return "2.5";
	}

	@Override
	public String getSprite() {
		return "God of Eternal Youth.\n" + "(does not attack)";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Legendary;
	}
}
