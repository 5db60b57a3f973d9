/*
 * Card list model over a snapshot of a stash's units. They are copied into this class's own
 * ArrayList at construction, so adding to or removing from the stash afterwards does not change
 * this list. Subclasses supply the inner item view, which this class wraps in a CachedView;
 * binding sets the unit on that view and renders the buffer. removeCard drops a unit and notifies
 * the stage listener.
 */
package app.deck;

import app.chat.CachedView;
import app.chat.CardView;
import app.chat.UnitCardView;
import game.Unit;
import inventory.Stashable;

import java.util.ArrayList;
import java.util.List;

public abstract class CardDeckList extends CardListModel {
	private final List<Unit> cards = new ArrayList<>();

	public CardDeckList(Stashable stash) {
		cards.addAll(stash.getItems());
	}

	@Override public int getCount() {
		return cards.size();
	}

	@Override public boolean isEnabled(int position) {
		return false;
	}

	@Override public CardView createView() {
		return new CachedView(createItemView());
	}

	@Override public Unit getCard(int position) {
		return cards.get(position);
	}

	/**
	 * The casts rely on createView wrapping a UnitCardView in a CachedView.
	 */
	@Override public void bindView(CardView view, int position) {
		CachedView cachedView = (CachedView)view;
		UnitCardView cardView = (UnitCardView)cachedView.getContent();
		cardView.setCard(getCard(position));
		cachedView.renderToBuffer();
	}

	@Override public int getStartIndex() {
		return 0;
	}

	protected abstract CardView createItemView();

	public void removeCard(Unit unit) {
		// remove returns false when the unit is not in the list, so the stage is notified only for
		// a real removal, and only after setStage has supplied a listener.
		if (cards.remove(unit) && stage != null) {
			stage.onBlock(unit.getClassDef(), 0, false);
		}
	}
}
