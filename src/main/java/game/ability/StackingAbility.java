/*
 * Keeps a stack count and calls onStacksChanged after each change made through setStacks. No
 * bounds are kept, so removeStack at zero gives -1.
 */
package game.ability;

import app.model.Actor;

public abstract strictfp class StackingAbility<U extends Actor> extends Ability<U> {
	private int stacks = 0;

	public void addStack() {
		setStacks(stacks + 1);
	}

	public final int getStacks() {
		return stacks;
	}

	public void clearStacks() {
		setStacks(0);
	}

	public void removeStack() {
		setStacks(stacks - 1);
	}

	public final void setStacks(int stacks) {
		this.stacks = stacks;
		onStacksChanged();
	}

	protected abstract void onStacksChanged();
}
