package app.events;

/**
 * Called by BonusSignal, inline or deferred.
 */
public interface BonusListener
{
    void onBonusRound(final int seconds);
}
