/*
 * Adapts a Stashable card list into a deck list model. The constructor registers the deck as a
 * listener on the list's change log and tracker, and dispose removes both, so dispose has to be
 * called. Per-card counts and rarities come from the session's stat cache, keyed by the list's
 * type. Card changes, insertions and fired recipes become ConnectionComponent or RecipeComponent
 * events queued on the session.
 */
package app.deck;

import app.cards.dust.DustRewardHandler;
import app.chat.CardView;
import app.config.GameState;
import app.events.BlockListener;
import app.events.ToggleListener;
import game.Rarity;
import game.Unit;
import game.UnitHolder;
import game.entities.ConnectionComponent;
import game.entities.RecipeComponent;
import inventory.Stashable;
import stats.StatCache;

public abstract class AbstractDeck<T extends Unit> extends CardListModel implements BlockListener, ToggleListener {
    protected final Stashable<T> cardList;
    /**
     * Fetched once in the constructor, so it stays bound to the session's stat cache as it was
     * then.
     */
    private final StatCache statCache;

    protected AbstractDeck(Stashable<T> cardList) {
        this.statCache = GameState.session.getStatCache();

        this.cardList = cardList;
        // Both registrations are undone in dispose; if dispose is skipped, the list keeps a
        // reference to this deck.
        this.cardList.getChangeLog().listeners.add(this);
        this.cardList.getTracker().listeners.add(this);
    }

    /**
     * Shared builder for connection events from the list's type to a card: card changes pass
     * linked false and priority 0, and insertItem passes linked true with its caller's priority.
     */
    private void postEvent(UnitHolder card, boolean linked, int priority) {
        ConnectionComponent e = new ConnectionComponent();
        e.from = cardList.getType();
        e.to = card;
        e.linked = linked;
        e.priority = priority;
        GameState.session.addEvent(e);
    }

    @Override
    public void onToggle(UnitHolder card, boolean linked) {
        // The layout is optional, so the toggle is forwarded only when one is attached.
        if (layout != null) {
            layout.onToggle(card, linked);
        }
    }

    @Override
    public void onCardChanged(UnitHolder card) {
        postEvent(card, false, 0);
    }

    @Override
    public void onSelect(int selectedIndex) {
        super.onSelect(selectedIndex);

        // The cursor is stored so that getStartIndex can restore this position later.
        cardList.setCursor(selectedIndex);

        // The stat cache entry is reset only when the card's cached count is positive: an offset
        // of 3 triggers a reset, 0 does nothing.
        if (getOffsetFor(selectedIndex) > 0) {
            T card = getCard(selectedIndex);
            if (card != null) {
                statCache.get(cardList.getType()).reset(card.getClassDef());
            }
        }
    }

    @Override
    public void onBlock(UnitHolder card, int duration, boolean blocked) {
        // The stage is optional, so the block is forwarded only when one is attached.
        if (stage != null) {
            stage.onBlock(card, duration, blocked);
        }
    }

    @Override
    public void dispose() {
        cardList.getChangeLog().listeners.remove(this);
        cardList.getTracker().listeners.remove(this);
        super.dispose();
    }

    @Override
    public int getCardLimit(int position) {
        // Positions outside 0 to size minus 1 have a limit of 0; inside, the limit is the entry's
        // own count.
        if (position >=0 && position < cardList.size()) {
            return cardList.get(position).getCount();
        }
        return 0;
    }

    @Override
    public int getStartIndex() {
        // The stored cursor is clamped to the last index: a cursor of 5 with 3 cards gives 2, and
        // an empty list gives -1.
        int cursor = cardList.getCursor();
        if (cursor < getCount()) {
            return cursor;
        } else {
            return getCount() - 1;
        }
    }

    @Override
    public int getOffsetFor(int position) {
        // The count is looked up by the card's class in the stat cache for this list's type;
        // out-of-range positions and null cards give 0.
        if (position >=0 && position < cardList.size()) {
            T card = getCard(position);
            if (card != null) {
                return statCache.get(cardList.getType()).getCount(card.getClassDef());
            }
        }
        return 0;
    }

    @Override
    public Rarity getRarityFor(int position) {
        if (position >=0 && position < cardList.size()) {
            T card = getCard(position);
            if (card != null) {
                return statCache.get(cardList.getType()).getRarity(card.getClassDef());
            }
        }
        return null;
    }

    @Override
    public boolean isEnabled(int position) {
        // While an info panel exists and blocks input, no position can be picked.
        if (GameState.screen != null
                && GameState.screen.getInfoPanel() != null
                && GameState.screen.getInfoPanel().blocksInput()) {
            return false;
        }

        // An in-range position is enabled exactly when its card reports isAttacking.
        if (position >= 0 && position < cardList.size()) {
            return getCard(position).isAttacking();
        }
        return false;
    }

    public void fireEvent(UnitHolder<?> card, int duration) {
        // The recipe event goes from the list's type to the card, is not repeating, and carries
        // the duration as its count.
        RecipeComponent e = new RecipeComponent();
        e.input = cardList.getType();
        e.output = card;
        e.repeating = false;
        e.count = duration;
        GameState.session.addEvent(e);
    }

    public boolean hasCards() {
        // Any info panel turns this off, whether or not it blocks input; otherwise a non-empty
        // list defers to the profile's cardGrid flag.
        if (GameState.screen != null && GameState.screen.getInfoPanel() != null) {
            return false;
        }

        if (getCount() == 0) {
            return false;
        }

        return GameState.scenes.getProfile().cardGrid;
    }


    @Override
    public CardView createView() {
        // The base deck has no view of its own; subclasses supply one.
        return null;
    }

    @Override
    public T getCard(int position) {
        // There is no bounds check here; out-of-range positions are left to the list's get.
        return cardList.get(position).getItem();
    }

    @Override
    public int getCount() {
        return cardList.size();
    }

    @Override
    public float getRarityBonus(Rarity r) {
        return DustRewardHandler.getDustValue(GameState.session.getLocalPlayer(), cardList, r);
    }

    @Override
    public int indexOfCard(UnitHolder card) {
        return cardList.indexOf(card);
    }

    @Override
    public boolean isCompact() {
        return true;
    }

    @Override
    public boolean isFoilOnly() {
        // Foil-only holds whenever there is no screen or the screen has no info panel.
        return GameState.screen == null || GameState.screen.getInfoPanel() == null;
    }

    public void removeItem(UnitHolder<?> card) {
        // Only the stat cache entry for the card's kind is reset; cardList itself is not touched.
        statCache.get(card.getKind()).reset(card);
    }

    public void insertItem(UnitHolder<?> card, int priority) {
        // Posts a linked connection event with the given priority and does not change cardList
        // directly.
        postEvent(card, true, priority);
    }
}
