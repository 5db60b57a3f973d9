package app.events;

import app.model.Actor;

/**
 * Called by CollisionSignal when an actor leaves the world.
 */
public interface ActorRemovedListener
{
    void onActorRemoved(final Actor actor);
}
