/*
 * Defines a common Adventurer whose instance initializer sets its stats and attaches three
 * abilities: multi-target, FieldStudy, and a chemical-potion strike at 10. Every getter returns a
 * fixed value, except the flavor line, which picks "his" or "her" from the mount value.
 */
package app.content;

import app.game.projectile.ProjectileType;
import app.model.Gender;
import game.ArmorWeight;
import game.ElementFilter;
import game.Rarity;
import game.ability.MultiTargetAbility;
import game.ability.StrikeAbility;

public strictfp class Scientist extends Adventurer {

	{
		setVisibility(2.5f);
		setReachBase(2f);
		setFaction(ElementFilter.Ber);
		setDamageMultiplier(.55f);
		setDefense(.3f);
		setMount(Gender.Male);
		setBodyType(ArmorWeight.Metropolis);
		addAbility(new MultiTargetAbility());
		addAbility(new FieldStudy());
		// The instance initializer runs on every construction, so each Scientist gets its own
		// fresh ability instances.
		addAbility(new StrikeAbility(ProjectileType.ChemicalPotion, 10f));
	}

	@Override
	public int getTitle() {

		return 1;
	}

	@Override
	protected float getWeaponDamage() {

		return 1.5f;
	}

	@Override
	public int getBonusLevel() {

		return -6;
	}

	@Override
	public String getDisplayName() {

		return "scientist";
	}

	@Override
	public String getName() {

		return "Scientist";
	}

	@Override
	public String getDescription2() {

		return "0.3";
	}

	@Override
	public String getSprite() {

		// Only Gender.Male selects the masculine text; any other mount value, including null,
		// falls through to the feminine one.
		if (getMount() == Gender.Male) {

			return "This brainiac has dedicated his life to researching creeps.";
		}
		return "This brainiac has dedicated her life to researching creeps.";
	}

	@Override
	public Rarity getRarity() {

		return Rarity.Common;
	}
}
