package app.events;

import game.Rarity;
import game.UnitHolder;

import java.util.Collection;

/**
 * Called by FatigueSignal, inline or later on the host queue, when a wizard's cards are
 * transmuted: one card, or a batch with the count of transmutes behind it.
 */
public interface FatigueListener
{
    void onTransmute(final Rarity rarity, final UnitHolder card, final boolean processNow);

    void onTransmuteBatch(final Rarity rarity, final Collection<UnitHolder> cards, final int count);
}
