package services;

import app.config.GameState;
import game.UnitHolder;

/**
 * What the menus show of the player's foil cards: a legendary card is unlocked by its foil, and a
 * foil card shows its foil side.
 */
public class MenuManager {
    public boolean isUnlocked(UnitHolder card) {
        return GameState.scenes.getProfile().isFoilCard(card);
    }

    public boolean shouldFlip(UnitHolder card) {
        return GameState.scenes.getProfile().isFoilCard(card);
    }
}
