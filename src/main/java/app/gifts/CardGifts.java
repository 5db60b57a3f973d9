package app.gifts;

import app.config.GameState;
import game.UnitHolder;
import game.entities.LinkComponent;
import wizard.Wizard;

/**
 * Gives a card of the local player to another wizard of the game.
 */
public class CardGifts {
    /**
     * Sends the transfer as the local player's event; count carries the receiving wizard's id.
     */
    public static void give(Wizard wizard, UnitHolder card) {
        LinkComponent event = new LinkComponent();
        event.source = card.getKind();
        event.target = card;
        event.count = wizard.health;
        GameState.session.addEvent(event);
    }
}
