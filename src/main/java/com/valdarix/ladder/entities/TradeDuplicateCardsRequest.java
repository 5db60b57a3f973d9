package com.valdarix.ladder.entities;

/**
 * offer true asks for a quote; false executes the trade.
 */
public class TradeDuplicateCardsRequest {
    public boolean offer;
}
