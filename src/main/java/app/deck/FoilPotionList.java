/*
 * Foil list over CardDustType.all() and the current profile's foilPotions, with each entry shown
 * as a HeroTitleBar inside a CachedView.
 */
package app.deck;

import app.chat.CachedView;
import app.chat.CardView;
import app.chat.HeroTitleBar;
import app.config.GameState;
import cards.CardDustType;
import hero.Hero;

public class FoilPotionList extends FoilEntryList<Hero> {
    public FoilPotionList() {
        super(CardDustType.all(), GameState.scenes.getProfile().getCurrent().foilPotions);
    }

    @Override public CardView createView() {
        return new CachedView(new HeroTitleBar());
    }

    @Override public void bindView(CardView view, int position) {
        CachedView cachedView = (CachedView)view;
        HeroTitleBar titleBar = (HeroTitleBar)cachedView.getContent();
        titleBar.setCard(getCard(position));
        cachedView.renderToBuffer();
        // The base call has to follow setCard, because its dimming reads the card back from the
        // view.
        super.bindView(view, position);
    }
}
