/*
 * Attaching this perk and removing it both make the adventurer refresh its Trait ability, if it
 * has one, after the parent hook runs. The constructor flag decides whether the perk auto-casts,
 * and the no-argument constructor sets it to true.
 */
package game.ability;

import app.content.Adventurer;
import game.traits.Trait;

public class VikingPerk extends Ability<Adventurer> {

	private final boolean viking;

	public VikingPerk() {
		this(true);
	}

	@Override protected strictfp void onRemove(Adventurer actor) {
		super.onRemove(actor); triggerViking(actor);
	}

	@Override protected strictfp void setOwner(Adventurer owner) {
		super.setOwner(owner); triggerViking(owner);
	}

	public VikingPerk(boolean viking) {
		this.viking = viking;
	}

	private strictfp void triggerViking(Adventurer adventurer) {
		Trait trait = adventurer.findAbility(Trait.class);
		// When findAbility returns null, nothing is refreshed.
		if (trait != null) trait.refresh();
	}

	@Override public strictfp String getTitle() {
		return "The carrier becomes a Viking.";
	}

	@Override public strictfp String getFlavorText() {
		return "Viking's Legacy";
	}

	@Override public strictfp boolean isAutoCast() {
		return viking;
	}
}
