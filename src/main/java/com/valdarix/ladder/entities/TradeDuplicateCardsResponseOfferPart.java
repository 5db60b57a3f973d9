package com.valdarix.ladder.entities;

/**
 * The copies of one rarity that are traded, and the relics they give.
 */
public class TradeDuplicateCardsResponseOfferPart {
    public int amount;
    public int reward;
}
