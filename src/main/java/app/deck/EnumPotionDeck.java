/*
 * Read-only list model over the leader heroes of a set of dust types, each drawn in a cached hero
 * title bar. No position can be picked, and the list always starts at index 0.
 */
package app.deck;

import app.chat.CachedView;
import app.chat.CardView;
import app.chat.HeroTitleBar;
import cards.CardDustType;
import hero.Hero;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class EnumPotionDeck extends CardListModel {
    private final List<Hero> potions = new ArrayList<>();

    public EnumPotionDeck(EnumSet<CardDustType> dustTypes) {
        // EnumSet iterates in the enum's declaration order; a leader shared by two dust types is
        // added twice.
        for(CardDustType dustType : dustTypes) {
            potions.add(dustType.getLeader());
        }
    }

    @Override
    public CardView createView() {
        return new CachedView(new HeroTitleBar());
    }

    @Override
    public void bindView(CardView view, int position) {
        CachedView cachedView = (CachedView)view;
        ((HeroTitleBar) cachedView.getContent()).setCard(getCard(position));
        // Rendering after setCard makes the cached image match the newly bound hero.
        cachedView.renderToBuffer();
    }

    @Override
    public int getStartIndex() {
        return 0;
    }

    @Override
    public int getCount() {
        return potions.size();
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public Hero getCard(int position) {
        return potions.get(position);
    }
}
