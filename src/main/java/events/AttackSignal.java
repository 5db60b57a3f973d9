package events;

import app.events.BaseSignal;
import app.events.ChainListener;
import app.game.projectile.BoltStyle;
import game.unit.Combatant;

/**
 * A tower's hit chained from source on to the first count targets; inline listeners now, deferred
 * ones via the host queue.
 */
public strictfp class AttackSignal extends BaseSignal<ChainListener>
{
    public void fire (BoltStyle style, Combatant source, Combatant[] targets, int count) { forEachListener(y -> y.onChain(style, source, targets, count)); }
}
