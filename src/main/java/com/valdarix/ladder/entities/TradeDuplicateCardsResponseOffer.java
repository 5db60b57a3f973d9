package com.valdarix.ladder.entities;

import game.Rarity;

/**
 * One part per rarity, indexed by the rarity's ordinal, and the total reward of all parts.
 */
public class TradeDuplicateCardsResponseOffer {
    public final TradeDuplicateCardsResponseOfferPart[] rarities = new TradeDuplicateCardsResponseOfferPart[Rarity.VALUES.length];
    public int total;

    public TradeDuplicateCardsResponseOffer() {
        for (int i = 0; i < rarities.length; i++) {
            rarities[i] = new TradeDuplicateCardsResponseOfferPart();
        }
    }
}
