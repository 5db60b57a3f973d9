package app.events;

/**
 * The game is lost; inline listeners now, deferred ones via the host queue.
 */
public strictfp class DefeatSignal extends BaseSignal<DefeatListener>
{
    public void fire () { forEachListener(DefeatListener::onDefeat); }
}
