/*
 * Defines the Knusperhexe tower card (Monster.KnusperHexe, code 10), which is a CasterAdventurer.
 * Java runs that superclass constructor first, so the tower already holds a ReloadAbility before
 * this constructor sets its stats and adds the multi-target ability and a spell strike.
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
 * The Knusperhexe tower.
 */
public strictfp class KnusperHexe extends CasterAdventurer {
	public KnusperHexe() {
		this.setVisibility(1.8F);
		this.setReachBase(2.0F);
		this.setFaction(ElementFilter.Vex);
		this.setDamageMultiplier(1.1F);
		this.setDefense(0.2F);
		this.setMount(Gender.Female);
		this.setBodyType(ArmorWeight.Darkness);

		this.addAbility(new MultiTargetAbility());
		this.addAbility(new StrikeAbility(ProjectileType.Spell, 10f));
	}

	@Override
	public int getTitle() {
		return 40;
	}

	@Override
	protected float getWeaponDamage() {
		return 1.5f;
	}

	@Override
	public String getDisplayName() {
		return "knusperhexe";
	}

	@Override
	public String getName() {
		return "Knusperhexe";
	}

	@Override
	public String getDescription2() {
		return "1.1";
	}

	@Override
	public String getSprite() {
		// The embedded newline splits the card text into two lines.
		return "Lives in a gingerbread house.\n" + "Casts spells at creeps.";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Rare;
	}
}
