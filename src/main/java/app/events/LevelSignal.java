package app.events;

/**
 * A player's setting switched on or off; inline listeners now, deferred ones via the host queue.
 */
public strictfp class LevelSignal extends BaseSignal<LevelListener>
{
    public void fire (int level, boolean visits) { forEachListener(y -> y.onLevel(level, visits)); }
}
