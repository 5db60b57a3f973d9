/*
 * Registered at the front of the host's deadListeners. Each onEnter for a non-hidden combatant,
 * while fewer than four have succeeded, has a 50% roll on the shared random to reset that
 * combatant to half its max health.
 */
package game.effect2;

import random.AbstractRandom;

import game.GameContext;
import game.ability.Ability;
import game.unit.Combatant;

import app.events.EnterListener;

public strictfp class FuryEffect extends Ability<Combatant> implements EnterListener {
    private int count;
    private final AbstractRandom random = GameContext.get().random;

    @Override
    protected strictfp void onRemove(Combatant host) {
        host.deadListeners.remove(this);
        super.onRemove(host);
    }

    @Override
    protected strictfp void setOwner(Combatant host) {
        super.setOwner(host);
        host.deadListeners.addFirst(this);
    }

    @Override
    public strictfp void onEnter(Combatant zone) {
        if (!zone.isHidden() && count < 4 && random.nextFloat() < 0.5f) {
            zone.reset(zone.getMaxHealth() * 0.5);
            // count rises only on a success, so failed rolls don't use up the four.
            count++;
        }
    }
}
