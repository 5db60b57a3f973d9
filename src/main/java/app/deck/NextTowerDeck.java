/*
 * Tower deck over the session abilities list, drawn in cached tower detail panels. An optional
 * pinned tower sets the start position when its class is in the list; otherwise the stored cursor
 * is used.
 */
package app.deck;

import app.chat.CachedView;
import app.chat.CardView;
import app.chat.TowerDetailPanel;
import app.config.GameState;
import app.content.Adventurer;
import app.content.Monster;
import game.UnitHolder;

public class NextTowerDeck extends AbstractDeck<Adventurer> {
    private final Adventurer pinnedTower;

    public NextTowerDeck() {
        this(null);
    }

    public NextTowerDeck(Adventurer pinnedTower) {
        super(GameState.session.getAbilities());
        this.pinnedTower = pinnedTower;
    }

    @Override
    public int getStartIndex() {
        if (pinnedTower != null) {
            // A result of -1 means the class is absent, and the inherited cursor-based start is
            // used instead.
            int index = cardList.indexOf(pinnedTower.getClassDef());
            if (index >= 0) {
                return index;
            }
        }
        return super.getStartIndex();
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
    }

    @Override
    public String getEmptyMessage() {
        return "Your tower deck is empty\nNext round you get one!";
    }

    @Override
    public boolean isSelected(UnitHolder<?> card) {
        // Monster instances are marked as selected, by type alone.
        return card instanceof Monster;
    }
}
