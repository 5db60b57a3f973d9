package app.events;

import app.content.Adventurer;
import game.unit.Combatant;

/**
 * Fired with the old and new health of a damaged unit; inline listeners now, deferred ones via
 * the host queue.
 */
public strictfp class DamageSignal extends BaseSignal<RenderListener>
{
    public void fire (Adventurer src, Combatant unit, double oldHealth, double newHealth) { forEachListener(y -> y.onRender(src, unit, oldHealth, newHealth)); }
}
