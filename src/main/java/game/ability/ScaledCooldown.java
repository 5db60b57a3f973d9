/*
 * Cooldown ability whose cooldown length is read from the owner's getValue each time it is needed.
 */
package game.ability;

import app.model.Actor;
import app.model.Valued;

public abstract strictfp class ScaledCooldown<U extends Actor & Valued> extends CooldownAbility<U> {

	@Override protected float getCooldown() {
		return getOwner().getValue();
	}

}
