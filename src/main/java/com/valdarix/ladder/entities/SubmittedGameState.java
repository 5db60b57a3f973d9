package com.valdarix.ladder.entities;

/**
 * The state of a submitted game: Pending until validated, then Valid, PartiallyValid (validated up
 * to a desync) or Invalid.
 */
public enum SubmittedGameState {
    Pending,
    Valid,
    PartiallyValid,
    Invalid,
}
