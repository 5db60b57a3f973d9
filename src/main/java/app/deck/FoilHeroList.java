/*
 * Foil list over Deity.all() and the current profile's foilHeroes, with each entry shown as a
 * MonsterTitleBar inside a CachedView.
 */
package app.deck;

import app.chat.CachedView;
import app.chat.CardView;
import app.chat.MonsterTitleBar;
import app.challenge.Deity;
import app.challenge.UnitType;
import app.config.GameState;

public class FoilHeroList extends FoilEntryList<UnitType> {
    public FoilHeroList() {
        super(Deity.all(), GameState.scenes.getProfile().getCurrent().foilHeroes);
    }

    @Override public CardView createView() {
        return new CachedView(new MonsterTitleBar());
    }

    @Override public void bindView(CardView view, int position) {
        CachedView cachedView = (CachedView)view;
        MonsterTitleBar titleBar = (MonsterTitleBar)cachedView.getContent();
        titleBar.setCard(getCard(position));
        cachedView.renderToBuffer();
        // Called after setCard so the base class can read the card from the view and set its
        // dimming.
        super.bindView(view, position);
    }
}
