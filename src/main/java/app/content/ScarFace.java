/*
 * Builds the Scar Face tower. The constructor sets reach, visibility, faction, multipliers, mount
 * and body type, then attaches a multi-target ability and SplitShotAbility. The overrides return
 * fixed values, including weapon damage 1.6 and Rare rarity.
 */
package app.content;

import app.model.Gender;
import game.ArmorWeight;
import game.ElementFilter;
import game.Rarity;
import game.ability.MultiTargetAbility;

/**
 * The Scar Face tower.
 */
public strictfp class ScarFace extends Adventurer {
	public ScarFace() {
		this.setVisibility(1.2F);
		this.setReachBase(3.0F);
		this.setFaction(ElementFilter.Ber);
		this.setDamageMultiplier(0.9F);
		this.setDefense(0.3F);
		this.setMount(Gender.Male);
		this.setBodyType(ArmorWeight.Metropolis);

		this.addAbility(new MultiTargetAbility());
		this.addAbility(new SplitShotAbility());
	}

	@Override
	public int getTitle() {
		return 45;
	}

	@Override
	protected float getWeaponDamage() {
		return 1.6f;
	}

	@Override
	public String getDisplayName() {
		return "scarface";
	}

	@Override
	public String getName() {
		return "Scar Face";
	}

	@Override
	public String getDescription2() {
		return "1.4";
	}

	@Override
	public String getSprite() {
		// getSprite returns the tooltip text, not an image; the newline breaks it into two lines.
		return "Say hello to his little friend.\n" + "His bullets split into pieces.";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Rare;
	}
}
