/*
 * Shows a trade offer's cards in a TradeScreen scaled to 90% and centred; a preview request calls
 * tradeDuplicates(false) and closes the dialog.
 */
package app.screens;

import app.chat.TradeScreen;
import app.config.GameState;
import app.deck.TradeOfferCardList;

import com.valdarix.ladder.entities.TradeDuplicateCardsResponseOffer;

import game.Unit;

import screens.Screen;

public class TradeOfferDialog extends Screen {
    public TradeOfferDialog(TradeDuplicateCardsResponseOffer tradeOffer) {
        TradeOfferCardList myCards = new TradeOfferCardList(tradeOffer);
        TradeScreen tradeScreen = new TradeScreen(myCards) {
            @Override
            protected void showPreview(Unit unit) {
                GameState.achievements.tradeDuplicates(false);
                GameState.renderer.popScreen(TradeOfferDialog.this);
            }
        };
        tradeScreen.setScale(0.9f, 0.9f);
        // Adds half the width freed by scaling to 14; a 720-wide game gives 14 + 36 = 50.
        tradeScreen.setX(14.0f + Math.round((1.0f - tradeScreen.getScaleX()) * GameState.game.getScaledWidth() * 0.5f));
        tradeScreen.setY(Math.round((GameState.game.getScaledHeight() - tradeScreen.getHeight()) * 0.5f));
        add(tradeScreen);
    }
}
