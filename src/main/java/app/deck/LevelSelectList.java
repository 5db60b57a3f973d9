/*
 * Shows one panel per used session slot, then an info panel, then a header panel, so the count is
 * the used count plus 2. Each panel is built lazily on first bind, cached and reused; the level
 * panels sit in an array whose length is taken from the used count the first time one is
 * requested. dispose releases every panel created so far.
 */
package app.deck;

import app.chat.ActiveQuestsPanel;
import app.chat.CardView;
import app.chat.MonsterTitleBar;
import app.chat.SwappableCard;
import app.chat.TowerCardPanel;
import app.config.GameState;
import game.Unit;
import game.UnitHolder;
import wizard.Wizard;

public class LevelSelectList extends CardListModel {
    private ActiveQuestsPanel infoPanel;
    private MonsterTitleBar headerPanel;
    private TowerCardPanel[] levelViews;

    private MonsterTitleBar createHeaderPanel() {
        if (headerPanel == null) {
            headerPanel = new MonsterTitleBar();
            // The header's card is set once, from the session's map data, when the panel is
            // created.
            headerPanel.setCard(GameState.session.getMapData());
        }
        return headerPanel;
    }

    private ActiveQuestsPanel createInfoPanel() {
        if (infoPanel == null) {
            infoPanel = new ActiveQuestsPanel();
        }
        return infoPanel;
    }

    // the current level comes first, the remaining levels follow in their original order
    private Wizard getLevelFor(int position) {
        if (position == 0) return GameState.session.getLocalPlayer();
        // If the local player is not found among the loaded slots, currentLevel stays 0 and every
        // position above 0 loads the slot with its own index.
        int currentLevel = 0;
        for (int i = 0; i < GameState.session.getUsed(); i++) {
            Wizard level = GameState.session.loadPlayer(i);
            if (GameState.session.getLocalPlayer() == level) {
                currentLevel = i;
                break;
            }
        }

        // With 4 used slots and the local player at index 2, position 0 gives the local player,
        // position 1 loads slot 0, position 2 loads slot 1 (2 is not above 2), and position 3
        // loads slot 3.
        if (position > currentLevel) return GameState.session.loadPlayer(position);
        return GameState.session.loadPlayer(position - 1);
    }

    private TowerCardPanel getLevelView(int position) {
        // The array length is fixed by getUsed at the first call.
        if (levelViews == null) levelViews = new TowerCardPanel[GameState.session.getUsed()];
        if (levelViews[position] == null) {
            TowerCardPanel panel = new TowerCardPanel();
            panel.updateStats(getLevelFor(position));
            levelViews[position] = panel;
        }

        return levelViews[position];
    }

    @Override public void dispose() {
        if (levelViews != null) {
            for (TowerCardPanel card: levelViews) {
                if (card != null) {
                    card.dispose();
                }
            }
            // Clearing the array makes a later bind build fresh level panels.
            levelViews = null;
        }

        if (headerPanel != null) {
            headerPanel.dispose();
        }

        if (infoPanel != null) {
            infoPanel.dispose();
            infoPanel = null;
        }

        super.dispose();
    }

    @Override public int getCount() {
        return GameState.session.getUsed() + 2;
    }

    @Override public boolean isEnabled(int position) {
        return false;
    }

    @Override public CardView createView() {
        return new SwappableCard();
    }

    @Override public void bindView(CardView view, int position) {
        SwappableCard swappableCard = (SwappableCard)view;
        // Positions below the used count are level panels, the next position is the info panel,
        // and every position after that gets the header panel.
        if (position < GameState.session.getUsed()) {
            swappableCard.setContent(getLevelView(position));
        } else if (position == GameState.session.getUsed()) {
            swappableCard.setContent(createInfoPanel());
        } else {
            swappableCard.setContent(createHeaderPanel());
        }
    }

    @Override public void onCardChanged(UnitHolder holder) {

    }

    @Override public Unit getCard(int position) {
        return null;
    }
}
