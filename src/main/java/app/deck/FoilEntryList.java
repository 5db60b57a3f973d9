/*
 * Builds one stash entry per card holder whose leader is not dead, takes its count from the owned
 * foil records, and sorts the entries by the shared card order. Subclasses pass in every holder
 * and the owned list and supply the concrete title view. bindView here only dims views whose card
 * is not a foil in the current profile, so subclasses call it after setting their card.
 */
package app.deck;

import com.valdarix.ladder.entities.FoilCardsResponse;

import app.chat.CachedView;
import app.chat.CardView;
import app.config.GameState;
import game.Rarity;
import game.Unit;
import game.UnitHolder;
import inventory.StashEntry;
import sorting.CardComparators;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class FoilEntryList<T extends Unit> extends CardListModel {
    private final List<StashEntry<T>> entries = new ArrayList<>();

    protected FoilEntryList(UnitHolder<T>[] all, List<FoilCardsResponse.Card> owned) {
        for (UnitHolder<T> card: all) {
            // Holders whose leader is dead are left out entirely, so positions index only the
            // remaining entries.
            if (card.getLeader().isDead()) continue;
            StashEntry<T> entry = new StashEntry<>(card);
            entry.count = 0;
            // Labeled block: breaking out of it ends the lookup. The count stays 0 when owned is
            // null or no id matches; otherwise it holds the amount of the first matching record.
            checkForOwned:
            {
                if (owned == null) {
                    break checkForOwned;
                }

                for (FoilCardsResponse.Card ownedCard: owned) {
                    // A record matches when its id equals the holder's getCount() value; when ids
                    // repeat, only the first matching record is used.
                    if (ownedCard.id == card.getCount()) {
                        entry.count = ownedCard.amount;
                        break checkForOwned;
                    }
                }
            }
            entries.add(entry);
        }

        sortEntries(entries);
    }

    @Override public int getCardLimit(int position) {
        // Positions out of range give a limit of 0 instead of throwing.
        if (position >= 0 && position < entries.size()) {
            return entries.get(position).getCount();
        }
        return 0;
    }

    @Override public int indexOfCard(UnitHolder uh) {
        for (int i = 0; i < entries.size(); i++) {
            StashEntry<T> entry = entries.get(i);
            // Compared by identity, so an equal but distinct holder instance is not found.
            if (entry.card == uh) {
                return i;
            }
        }
        return -1;
    }

    @Override public void bindView(CardView view, int position) {
        CachedView cachedView = (CachedView)view;
        // The card is read back from the view, so a subclass has to set it before calling this
        // method; a view with no card is left as it is.
        Unit card = view.getCard();
        if (card != null) {
            if (GameState.scenes.getProfile().isFoilCard(card.getClassDef())) {
                cachedView.setDimmed(false);
            } else {
                cachedView.setDimmed(true);
            }
        }
    }

    private static int compareEntries(StashEntry<?> e1, StashEntry<?> e2) {
        return CardComparators.cardOrder.compare(e1.item, e2.item);
    }

    private void sortEntries(List<StashEntry<T>> entries) {
        Collections.sort(entries, FoilEntryList::compareEntries);
    }

    @Override public int getCount() {
        return entries.size();
    }

    @Override public boolean isEnabled(int position) {
        return false;
    }

    @Override public void onSelect(int position) {
        super.onSelect(position);
    }

    @Override public T getCard(int position) {
        StashEntry<T> entry = entries.get(position);
        return entry.getItem();
    }

    @Override public float getRarityBonus(Rarity rarity) {
        return 0f;
    }

    @Override public boolean isCompact() {
        return false;
    }

    @Override public int getStartIndex() {
        return 0;
    }

    @Override public void onCardChanged(UnitHolder uh) {
    }

}
