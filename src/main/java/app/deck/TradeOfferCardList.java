/*
 * Single-item list that shows one duplicate-trade offer. Its only view is a TradeDuplicatesScreen
 * built from the offer when the view is created and wrapped in a CachedView. Unlike the deck
 * lists, its item is enabled, and it has no Unit, so getCard returns null.
 */
package app.deck;

import app.chat.CachedView;
import app.chat.CardView;
import app.chat.TradeDuplicatesScreen;
import com.valdarix.ladder.entities.TradeDuplicateCardsResponseOffer;
import game.Unit;

public class TradeOfferCardList extends CardListModel {
    private final TradeDuplicateCardsResponseOffer offer;

    public TradeOfferCardList(TradeDuplicateCardsResponseOffer offer) {
        this.offer = offer;
    }

    @Override public int getCount() {
        return 1;
    }

    @Override public boolean isEnabled(int position) {
        return true;
    }

    @Override public CardView createView() {
        return new CachedView(new TradeDuplicatesScreen(offer));
    }

    @Override public void bindView(CardView view, int position) {
        CachedView cachedView = (CachedView)view;
        // Binding only re-renders the cached buffer; the offer content was fixed when the view was
        // created.
        cachedView.renderToBuffer();
    }

    @Override public Unit getCard(int position) {
        return null;
    }
}
