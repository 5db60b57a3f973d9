package app.events;

import game.unit.Combatant;

/**
 * Called by HitSignal when a unit reaches the end of its path.
 */
public interface HitListener
{
    void onHit(final Combatant unit);
}
