/*
 * Listens for measurements while its Adventurer owns it, and when a measured y value rises for an
 * actor that is not an IgnoredActor, it sets the Adventurer's health from cumulative experience.
 */
package app.content;

import app.events.MeasureListener;
import app.model.Actor;
import game.Balance;
import game.ability.Ability;

public class ExperienceListener extends Ability<Adventurer> implements MeasureListener {
	public ExperienceListener(Adventurer data) {
		setData(data);
	}

	@Override
	protected strictfp void onRemove(Adventurer p) {
		p.speedListeners.remove(this);
		super.onRemove(p);
	}

	@Override
	protected strictfp void setOwner(Adventurer p) {
		super.setOwner(p);
		p.speedListeners.add(this);
	}

	/**
	 * Reads the Adventurer given to the constructor, which need not be the owner.
	 */
	private strictfp Adventurer getAdventurer() {
		return (Adventurer) this.getData();
	}

	@Override
	public strictfp void onMeasure(Actor actor, int yBefore, int yAfter) {
		if (actor instanceof IgnoredActor) {
			return;
		}
		if (yAfter <= yBefore) {
			return;
		}
		// Example: strength 5 with y rising from 2 to 5 gives cumulativeXp(8), and health becomes
		// that value plus 1.
		float xp = Balance.cumulativeXp(this.getAdventurer()
		                                    .getStrength() + (yAfter - yBefore));
		this.getAdventurer()
		    .setHealth(xp + 1.0F);
	}
}
