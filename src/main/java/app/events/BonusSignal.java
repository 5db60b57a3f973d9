package app.events;

/**
 * Seconds left before the bonus rounds; inline listeners now, deferred ones via the host queue.
 */
public strictfp class BonusSignal extends BaseSignal<BonusListener>
{
    public void fire (int seconds) { forEachListener(y -> y.onBonusRound(seconds)); }
}
