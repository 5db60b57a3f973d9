package app.events;

import app.content.Adventurer;

/**
 * A tower's equipment changed; inline listeners now, deferred ones via the host queue.
 */
public strictfp class RestSignal extends BaseSignal<RestListener>
{
    public void fire (Adventurer tower) { forEachListener(y -> y.onTowerChanged(tower)); }
}
