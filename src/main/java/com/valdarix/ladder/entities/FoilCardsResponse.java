package com.valdarix.ladder.entities;

/**
 * The foil cards of a player.
 */
public class FoilCardsResponse {

    /**
     * One foil card: its id within its kind (the holder's count) and how many copies are owned.
     */
    public static class Card {
        public int id;
        public int amount;

        public Card() {
        }

        public Card(int id, int amount) {
            this.id = id;
            this.amount = amount;
        }
    }
}
