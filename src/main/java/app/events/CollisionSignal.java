package app.events;

import app.model.Actor;

/**
 * Fired when an actor leaves the world; inline listeners now, deferred ones via the host queue.
 */
public strictfp class CollisionSignal extends BaseSignal<ActorRemovedListener>
{
    public void fire (Actor actor) { forEachListener(y -> y.onActorRemoved(actor)); }
}
