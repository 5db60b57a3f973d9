/*
 * Fixed two-slot list: position 0 shows a ResultCard built with the showFoil flag, and position 1
 * shows a TowerCardPanel filled from the local player's stats. Both panels are created lazily on
 * first bind and then reused, so rebinding swaps the same instance back into the view. dispose
 * releases whichever panels were created.
 */
package app.deck;

import app.chat.CardView;
import app.chat.ResultCard;
import app.chat.SwappableCard;
import app.chat.TowerCardPanel;
import app.config.GameState;
import game.Unit;

public class FoilSlotList extends CardListModel {
    private final boolean showFoil;

    private ResultCard foilPanel;
    private TowerCardPanel hintPanel;

    public FoilSlotList(boolean showFoil) {
        this.showFoil = showFoil;
    }

    private ResultCard createFoilPanel() {
        if (foilPanel == null) {
            foilPanel = new ResultCard(showFoil);
        }
        return foilPanel;
    }

    private TowerCardPanel createHintPanel() {
        if (hintPanel == null) {
            hintPanel = new TowerCardPanel();
            // Stats are filled only once, when the panel is created, so later changes to the local
            // player do not show here.
            hintPanel.updateStats(GameState.session.getLocalPlayer());
        }
        return hintPanel;
    }

    @Override public void dispose() {
        if (foilPanel != null) {
            foilPanel.dispose();
        }
        if (hintPanel != null) {
            hintPanel.dispose();
        }
        super.dispose();
    }

    @Override public int getCount() {
        return 2;
    }

    @Override public boolean isEnabled(int position) {
        return false;
    }

    @Override public CardView createView() {
        return new SwappableCard();
    }

    @Override public void bindView(CardView view, int position) {
        SwappableCard swappableCard = (SwappableCard)view;
        // Positions other than 0 and 1 leave the view's content unchanged.
        if (position == 0) {
            swappableCard.setContent(createFoilPanel());
        } else if (position == 1) {
            swappableCard.setContent(createHintPanel());
        }
    }

    @Override public Unit getCard(int position) {
        return null;
    }
}
