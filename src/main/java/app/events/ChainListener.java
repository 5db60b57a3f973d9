package app.events;

import app.game.projectile.BoltStyle;
import game.unit.Combatant;

/**
 * Called by events.AttackSignal when a tower's hit chains on to further targets.
 */
public interface ChainListener
{
    void onChain(final BoltStyle style, final Combatant source, final Combatant[] targets, final int count);
}
