package app.events;

/**
 * Carries one int; inline listeners now, deferred ones via the host queue.
 */
public strictfp class IndexSignal extends BaseSignal<IndexListener>
{
    public void fire (int index) { forEachListener(y -> y.onIndex(index)); }
}
