/*
 * Base for abilities bound to one owner at a time. attach rejects a second owner and then calls
 * setOwner. detach calls onRemove. Subclasses override these two hooks to subscribe to and
 * unsubscribe from the owner's event lists. The other getters return defaults that a subclass may
 * replace.
 */
package game.ability;

import app.model.Actor;
import app.model.Currency;

import controls.InputManager;

import game.GameContext;

public abstract strictfp class Ability<U extends Actor> {
	protected final InputManager combat = GameContext.get().formatter;

	private U owner;
	private Object data;

	/**
	 * Fails while an owner is set, so an ability must be detached before it can move to another
	 * owner.
	 */
	public final void attach(U parent) {
		if (owner != null) {
			throw new IllegalStateException("This ability is already owned by " + owner);
		}
		setOwner(parent);
	}

	protected boolean isTargetable(Object target) {
		if (target instanceof Toggleable) {
			return ((Toggleable) target).isEnabled();
		}
		return false;
	}

	public final void detach() {
		U currentOwner = owner;
		// Only the base onRemove clears owner, so an override that skips super leaves the ability
		// owned and a later attach throws.
		if (currentOwner == null) {
			throw new IllegalStateException("This ability is already disposed");
		}
		onRemove(currentOwner);
	}

	public String getTitle() {
		return null;
	}

	public Object getData() {
		return data;
	}

	public String getFlavorText() {
		return "";
	}

	public final U getOwner() {
		return owner;
	}

	protected void setOwner(U owner) {
		this.owner = owner;
	}

	public final boolean isUnowned() {
		return owner == null;
	}

	public boolean isChanneled() {
		return false;
	}

	public boolean isAutoCast() {
		return false;
	}

	public void setData(Object data) {
		this.data = data;
	}

	protected void onRemove(U oldOwner) {
		owner = null;
	}

	protected Currency getTargetType() {
		return GameContext.currency;
	}

	public String getDescription() {
		return "";
	}

	public String getIconName() {
		return "";
	}
}
