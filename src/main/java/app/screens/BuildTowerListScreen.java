/*
 * Shows a paged list of tower cards for one map tile, where each card view is a TowerCard bound to
 * that tile and has no confirm action. The last page viewed is kept in a static field, so the next
 * list opens on it.
 */
package app.screens;

import app.deck.NextTowerDeck;
import com.valdarix.scenegraph.ui.InteractiveElement;
import creeps.UnitView;
import app.chat.TowerCard;
import app.content.Adventurer;

public class BuildTowerListScreen extends PagedCollectionScreen<NextTowerDeck, Adventurer> {
    /**
     * Static, so it is shared by every instance and kept between openings; showPage writes it and
     * getInitialPage reads it back.
     */
    private static int savedPosition;
    private final UnitView tile;

    public BuildTowerListScreen(NextTowerDeck deck, UnitView tile) {
        super(deck);
        this.tile = tile;
    }

    @Override
    protected String getConfirmText() {
        // There is no confirm button, so the confirm text is null and onConfirm does nothing.
        return null;
    }

    @Override
    public int getInitialPage() {
        return savedPosition;
    }

    @Override
    protected boolean hasConfirmAction() {
        return false;
    }

    @Override
    protected void onConfirm(InteractiveElement element) {}

    @Override
    public void showPage(int position) {
        // Only records the position so that a later instance starts on this page.
        savedPosition = position;
    }

    @Override
    protected TowerCard createCardView(Adventurer card) {
        return new TowerCard(card, controller, tile);
    }
}
