package com.valdarix.ladder.entities;

import game.UnitHolder;

/**
 * The card the black market sells this week, and its price. The id names the week.
 */
public class BlackMarketOffer {
    private long id;
    private UnitHolder cardType;
    private int price;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public UnitHolder getCardType() {
        return cardType;
    }

    public void setCardType(UnitHolder cardType) {
        this.cardType = cardType;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
