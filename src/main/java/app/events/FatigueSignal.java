package app.events;

import game.Rarity;
import game.UnitHolder;

import java.util.Collection;

/**
 * A wizard's transmute results; inline listeners now, deferred ones via the host queue.
 */
public strictfp class FatigueSignal extends BaseSignal<FatigueListener>
{
    public void record (Rarity rarity, UnitHolder card, boolean processNow) { forEachListener(y -> y.onTransmute(rarity, card, processNow)); }

    public void recordAll (Rarity rarity, Collection<UnitHolder> cards, int count) { forEachListener(y -> y.onTransmuteBatch(rarity, cards, count)); }
}
