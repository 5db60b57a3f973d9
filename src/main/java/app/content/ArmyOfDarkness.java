/*
 * Auto-cast tower ability owned by a DarknessHero that tracks Combatant targets. When the tracker
 * adds a target, that target obtains an UndeadReinforcement bound to this ability's owner. When
 * the tracker drops the target, the bound ability is removed again. The reinforcement rolls the
 * join chance itself, so the strings here only describe it.
 */
package app.content;

import app.text.TextFormat;

import game.Kind;
import game.ability.TargetTracker;
import game.unit.Combatant;

public strictfp class ArmyOfDarkness extends TargetTracker<DarknessHero, Combatant> {

	public ArmyOfDarkness() {

		super(Kind.Tower, Combatant.class);
	}

	@Override
	public String getTitle() {

		// The per-level rate matches the .001 factor that UndeadReinforcement multiplies by the
		// hero's strength.
		return TextFormat.percent(.001f) + " chance per level.";
	}

	@Override
	public String getFlavorText() {

		return "Army of Darkness";
	}

	@Override
	public boolean isAutoCast() {

		return true;
	}

	@Override
	protected void onRemove(DarknessHero owner) {

		super.onRemove(owner);
	}

	@Override
	protected void setOwner(DarknessHero newOwner) {

		super.setOwner(newOwner);
	}

	@Override
	protected void onTrackAdded(Combatant target) {

		target.obtainBoundAbility(getOwner(), UndeadReinforcement.class);
	}

	@Override
	protected void onTrackRemoved(Combatant target) {

		target.removeBoundAbility(getOwner(), UndeadReinforcement.class);
	}

	@Override
	public String getDescription() {

		return "Creeps killed in range have a " + TextFormat.toPercent(.15f) + "% chance to join his undead army.";
	}

	@Override
	public String getIconName() {

		return "0029_undead_512";
	}
}
