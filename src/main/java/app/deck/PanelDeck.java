/*
 * Fixed three-slot list model that shows one tower as a stats card, an inventory panel and a
 * detail panel, each inside a swappable card at an index the caller chooses. Each panel is built
 * on its first bind and reused afterwards, and dispose releases only the panels that were built.
 */
package app.deck;

import app.chat.CardView;
import app.chat.HeroStatsCard;
import app.chat.SwappableCard;
import app.chat.TowerDetailPanel;
import app.chat.TowerInventoryPanel;
import app.content.Adventurer;
import game.Unit;
import game.UnitHolder;

public class PanelDeck extends CardListModel {
    private final Adventurer tower;
    private final int towerViewIndex;
    /**
     * In bindView the indices are tested in the order towerView, rangeView, towerModel, so with
     * equal indices the first match wins; a position matching none leaves the card's content as it
     * was.
     */
    private final int rangeViewIndex;
    private final int towerModelIndex;

    private TowerDetailPanel towerModel;
    private TowerInventoryPanel rangeView;
    private HeroStatsCard towerView;

    public PanelDeck(Adventurer tower, int towerViewIndex, int rangeViewIndex, int towerModelIndex) {
        this.tower = tower;
        this.towerViewIndex = towerViewIndex;
        this.rangeViewIndex = rangeViewIndex;
        this.towerModelIndex = towerModelIndex;
    }

    private TowerDetailPanel getTowerModel() {
        if (towerModel == null) {
            towerModel = new TowerDetailPanel();
            // setCard runs only when the panel is created, so the panel keeps showing the tower
            // given to the constructor.
            towerModel.setCard(tower);
        }
        return towerModel;
    }

    private TowerInventoryPanel getRangeView() {
        if (rangeView == null) {
            rangeView = new TowerInventoryPanel(tower);
        }
        return rangeView;
    }

    private HeroStatsCard getTowerView() {
        if (towerView == null) {
            towerView = new HeroStatsCard(tower);
        }
        return towerView;
    }

    @Override
    public void dispose() {
        // The null checks skip panels that were never bound and therefore never built.
        if (towerView != null) {
            towerView.dispose();
        }
        if (rangeView != null) {
            rangeView.dispose();
        }
        if (towerModel != null) {
            towerModel.dispose();
        }

        super.dispose();
    }

    @Override
    public CardView createView() {
        return new SwappableCard();
    }

    @Override
    public void bindView(CardView view, int position) {
        SwappableCard card = (SwappableCard)view;
        if (position == towerViewIndex) {
            card.setContent(getTowerView());
        }
        else if (position == rangeViewIndex) {
            card.setContent(getRangeView());
        }
        else if (position == towerModelIndex) {
            card.setContent(getTowerModel());
        }
    }

    @Override
    public int getCount() {
        // The count is always 3, whatever the three indices are.
        return 3;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    /**
     * Overridden empty, so card change notifications have no effect on this deck.
     */
    @Override
    public void onCardChanged(UnitHolder card) {}

    @Override
    public Unit getCard(int position) {
        // There is no card per position; the content comes from the panels chosen in bindView.
        return null;
    }
}
