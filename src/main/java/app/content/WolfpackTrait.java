/*
 * Auto-cast trait for an Adventurer that joins the owner's listeners while attached and leaves
 * them on removal. On each onHide callback, it calls notifyOthers on the ShieldGroupTracker shared
 * through the game context, passing the owner and 1.
 */
package app.content;

import app.events.HideListener;
import damage.ShieldGroupTracker;
import game.GameContext;
import game.ability.Ability;
import game.unit.Combatant;

public strictfp class WolfpackTrait extends Ability<Adventurer> implements HideListener {

	/**
	 * Resolved once when the trait is constructed, so the GameContext must already hold its
	 * tracker by then.
	 */
	private final ShieldGroupTracker experience = GameContext.get().shieldGroupTracker;
	
	@Override
	protected void onRemove(final Adventurer owner) {
		
		owner.listeners.remove(this);
		super.onRemove(owner);
	}
	
	@Override
	protected void setOwner(final Adventurer newOwner) {
		
		super.setOwner(newOwner);
		newOwner.listeners.add(this);
	}
	
	@Override
	public String getFlavorText() {
		
		return "Wolfpack";
	}
	
	@Override
	public void onHide(Combatant hidden) {
		
		// The owner must be a Wolf, or this cast throws ClassCastException.
		experience.notifyOthers((Wolf) getOwner(), 1);
	}

	@Override
	public boolean isAutoCast() {

		return true;
	}

	@Override
	public String getDescription() {
		
		return "Each time a wolf kills, all other wolves gain +1 experience.";
	}

	@Override
	public String getIconName() {

		return "0076_wolf_howl_512";
	}
}
