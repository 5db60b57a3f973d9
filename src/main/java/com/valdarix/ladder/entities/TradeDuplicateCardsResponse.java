/*
 * Carries the duplicate-card trade's answer, one offer with parts per rarity and a total.
 */
package com.valdarix.ladder.entities;

public class TradeDuplicateCardsResponse {
    public TradeDuplicateCardsResponseOffer offer;
}
