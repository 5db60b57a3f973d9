/*
 * Foil list over AchievementId.all() and the current profile's foilItems, with each entry shown as
 * a CardTitle inside a CachedView.
 */
package app.deck;

import app.chat.CachedView;
import app.chat.CardTitle;
import app.chat.CardView;
import app.config.GameState;
import app.items.AchievementId;
import app.items.BaseItem;

public class FoilItemList extends FoilEntryList<BaseItem> {
    public FoilItemList() {
        super(AchievementId.all(), GameState.scenes.getProfile().getCurrent().foilItems);
    }

    @Override public CardView createView() {
        return new CachedView(new CardTitle());
    }

    @Override public void bindView(CardView view, int position) {
        CachedView cachedView = (CachedView)view;
        CardTitle cardTitle = (CardTitle)cachedView.getContent();
        cardTitle.setCard(getCard(position));
        cachedView.renderToBuffer();
        // Runs last so the base class finds the card already set and dims the view if the card is
        // not a foil.
        super.bindView(view, position);
    }
}
