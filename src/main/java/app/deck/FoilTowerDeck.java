/*
 * Foil entry list over all monsters, using the current profile's foil towers, that draws each
 * entry in a cached tower detail panel.
 */
package app.deck;

import app.chat.CachedView;
import app.chat.CardView;
import app.chat.TowerDetailPanel;
import app.config.GameState;
import app.content.Adventurer;
import app.content.Monster;

public class FoilTowerDeck extends FoilEntryList<Adventurer> {

    public FoilTowerDeck() {
        super(Monster.all(), GameState.scenes.getProfile().getCurrent().foilTowers);
    }

    @Override
    public CardView createView() {
        return new CachedView(new TowerDetailPanel());
    }

    @Override
    public void bindView(CardView view, int position) {
        CachedView cachedView = (CachedView)view;
        ((TowerDetailPanel) cachedView.getContent()).setCard(getCard(position));
        cachedView.renderToBuffer();
        // The cached panel is rendered first, then the parent's binding runs on the same view.
        super.bindView(view, position);
    }
}
