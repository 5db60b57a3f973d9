/*
 * Read-only list of the leaders of all deities, skipping legendary leaders that are not unlocked
 * in the menus, each shown in a cached monster title bar.
 */
package app.deck;

import app.chat.CachedView;
import app.chat.CardView;
import app.chat.MonsterTitleBar;
import app.challenge.Deity;
import app.challenge.UnitType;
import app.config.GameState;
import game.Rarity;

import java.util.ArrayList;
import java.util.List;

public class UnlockedCardDeck extends CardListModel {
    private final List<UnitType> cards = new ArrayList<>();
    private final int selectedId;

    public UnlockedCardDeck(int selectedId) {
        this.selectedId = selectedId;

        Deity[] gods = Deity.all();
        for(Deity god : gods) {
            // The list follows the order of Deity.all(); each leader that passes is added once per
            // deity.
            if (isAvailable(god.getLeader())) {
                cards.add(god.getLeader());
            }
        }
    }

    private boolean isAvailable(UnitType unit) {
        if (unit.getRarity() == Rarity.Legendary) {
            return GameState.menus.isUnlocked(unit.getClassDef());
        }
        return true;
    }

    @Override
    public int getStartIndex() {
        int index = 0;
        for(UnitType adventurer : cards) {
            // The match is on the class id; when no leader matches, the list starts at 0.
            if (adventurer.getClassDef().id == selectedId) {
                return index;
            }
            index += 1;
        }
        return 0;
    }

    @Override
    public void bindView(CardView view, int position) {
        CachedView cachedView = (CachedView)view;
        ((MonsterTitleBar) cachedView.getContent()).setCard(getCard(position));
        cachedView.renderToBuffer();
    }

    @Override
    public CardView createView() {
        return new CachedView(new MonsterTitleBar());
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public boolean isEnabled(int position) {
        // Positions here are display-only and never pickable.
        return false;
    }

    @Override
    public UnitType getCard(int position) {
        return cards.get(position);
    }
}
