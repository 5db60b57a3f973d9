/*
 * Potion deck over the session actions list, drawing each hero in a cached title bar and marking
 * CardDustType cards as selected.
 */
package app.deck;

import app.chat.CachedView;
import app.chat.CardView;
import app.chat.HeroTitleBar;
import app.config.GameState;
import cards.CardDustType;
import hero.Hero;
import game.UnitHolder;

public class PotionDeck extends AbstractDeck<Hero> {

    public PotionDeck() {
        super(GameState.session.getActions());
    }

    @Override
    public CardView createView() {
        return new CachedView(new HeroTitleBar());
    }

    @Override
    public void bindView(CardView view, int position) {
        CachedView cachedView = (CachedView)view;
        ((HeroTitleBar) cachedView.getContent()).setCard(getCard(position));
        // Rendering after setCard makes the cached image match the bound hero.
        cachedView.renderToBuffer();
    }

    @Override
    public String getEmptyMessage() {
        return "Your potion deck is empty\nGo kill some creeps!";
    }

    @Override
    public boolean isSelected(UnitHolder<?> card) {
        return card instanceof CardDustType;
    }
}
