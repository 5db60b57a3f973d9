package app.trade;

import app.config.GameState;
import app.gifts.CardGifts;
import game.Unit;

/**
 * The local wizard's trade tokens: each card handed to the other player of a multiplayer game
 * spends one of the wizard's actions.
 */
public class TradeTokens {
    public static int count() {
        return GameState.session.getLocalPlayer().availableActions;
    }

    public static boolean canUse(Unit card) {
        return card != null && count() > 0;
    }

    /**
     * Gives the card to the first other player of the game.
     */
    public static void use(Unit card) {
        CardGifts.give(GameState.session.getOtherPlayers()[0], card.getClassDef());
    }
}
