package app.events;

import game.callback.UpdateListener;

import v4.ListenerList;

/**
 * An actor's own update list: abilities that run on time add themselves, and the simulation ticks
 * them through Actor.applyTimeScale.
 */
public strictfp class SpeedController extends ListenerList<UpdateListener>
{
    public void setTimeScale (float delta) { for (final UpdateListener listener : this) listener.onUpdate(delta); }
}
