/*
 * One-shot ability that subscribes to the owner's physics list on attach. On its first submit it
 * unsubscribes and sets the owner's mount to Female or Male with even odds, drawn from the context
 * random.
 */
package game.ability;

import app.content.Adventurer;

import app.events.SubmitListener;

import app.model.Actor;
import app.model.Gender;

import game.GameContext;

public class GenderAssign extends Ability<Adventurer> implements SubmitListener {
	@Override
	protected strictfp void onRemove(Adventurer owner) {
		owner.physics.remove(this);
		super.onRemove(owner);
	}

	@Override
	protected strictfp void setOwner(Adventurer owner) {
		super.setOwner(owner);
		owner.physics.add(this);
	}

	@Override
	public strictfp void onSubmit(Actor owner) {
		owner.physics.remove(this);
		if (GameContext.get().random.nextFloat() < 0.5f) {
			getOwner().setMount(Gender.Female);
		} else {
			getOwner().setMount(Gender.Male);
		}
	}
}
