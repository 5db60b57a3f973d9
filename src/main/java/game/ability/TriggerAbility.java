package game.ability;

import app.content.Adventurer;
import app.events.SubmitListener;
import app.items.BaseItem;
import app.model.Actor;

/**
 * Keeps the owner's slot 0 and the matching wizard slot in step with currentItem(), and registers
 * itself in the owner's physics list.
 */
public abstract class TriggerAbility extends Ability<Adventurer> implements SubmitListener {

	@Override
	protected strictfp void onRemove(Adventurer target) {
		target.physics.remove(this);
		super.onRemove(target);
	}

	@Override
	protected strictfp void setOwner(Adventurer owner) {
		super.setOwner(owner);
		owner.physics.add(this);
	}

	private strictfp void applyCurrent() {
		BaseItem item = currentItem();
		if (item.isSlotted()) getOwner().getWizard().slots.put(item.getSlotIndex(), item);
		getOwner().setSlotAt(0, item);
	}

	private strictfp void removeCurrent() {
		BaseItem item = getOwner().getSlot(0);
		if (item != null) getOwner().getWizard().slots.remove(item.getSlotIndex());
	}

	protected abstract BaseItem currentItem();

	@Override public strictfp void onSubmit(Actor actor) {
		// Removal must run first: it clears the wizard slot of the item still in slot 0 before the
		// new item takes that slot.
		removeCurrent(); applyCurrent();
	}

}
