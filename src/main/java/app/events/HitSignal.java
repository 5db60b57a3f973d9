package app.events;

import game.unit.Combatant;

/**
 * Fired when a unit reaches the end of its path; inline listeners now, deferred ones via the host
 * queue.
 */
public strictfp class HitSignal extends BaseSignal<HitListener>
{
    public void fire (Combatant unit) { forEachListener(y -> y.onHit(unit)); }
}
