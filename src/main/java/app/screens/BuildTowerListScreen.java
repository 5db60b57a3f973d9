package app.screens;

import app.chat.BuildTowerCardView;
import app.deck.Deck;
import com.valdarix.scenegraph.ui.InteractiveElement;
import entities.Tile;
import app.chat.TowerCard;

public class BuildTowerListScreen extends CardListScreen<Deck, TowerCard> {
    /**
     * Static, so the saved scroll position is shared by every instance and kept after the screen
     * closes.
     */
    private static int savedPosition;
    private final Tile tile;

    public BuildTowerListScreen(Deck deck, Tile tile) {
        super(deck);
        this.tile = tile;
    }

    @Override
    protected String getActionText() {
        // There is no action button, so the action text is null and onAction does nothing.
        return null;
    }

    @Override
    public int getSavedPosition() {
        return savedPosition;
    }

    @Override
    protected boolean hasActionButton() {
        return false;
    }

    @Override
    protected void onAction(InteractiveElement element) {}

    @Override
    public void setSavedPosition(int position) {
        savedPosition = position;
    }

    @Override
    protected BuildTowerCardView createCardView(TowerCard card) {
        // Each card view gets the deck and the target tile.
        return new BuildTowerCardView(card, deck, tile);
    }
}
