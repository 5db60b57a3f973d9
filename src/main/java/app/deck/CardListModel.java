/*
 * Base adapter that feeds cards to a list display. Subclasses report a count, create views and
 * bind the card at a position into a view. The defaults describe a plain, non-compact list with
 * 10f spacing, a limit of one card per slot, no rarity, no rarity bonus and no selection. The
 * stage and layout listeners are injected through setters and read by subclasses.
 */
package app.deck;

import app.chat.CardView;
import app.events.BlockListener;
import app.events.ToggleListener;
import game.Rarity;
import game.Unit;
import game.UnitHolder;

public abstract class CardListModel {
	protected BlockListener stage;
	protected ToggleListener layout;

	public void onSelect(int position) {}

	public float getSpacing() {
		return 10f;
	}

	public String getEmptyMessage() {
		return "This card deck is empty!";
	}

	public int getOffsetFor(int position) {
		return 0;
	}

	public Rarity getRarityFor(int position) {
		return null;
	}

	public int getCardLimit(int position) {
		return 1;
	}

	public float getRarityBonus(Rarity rarity) {
		return 0f;
	}

	public abstract int getCount();

	public int getStartIndex() {
		return 0;
	}

	public int indexOfCard(UnitHolder uh) {
		// -1 means the holder is not in this list; subclasses that track holders override this.
		return -1;
	}

	public boolean isCompact() {
		return false;
	}

	public boolean isSelected(UnitHolder<?> uh) {
		return false;
	}

	public boolean isFoilOnly() {
		return false;
	}

	public abstract boolean isEnabled(int position);

	public abstract CardView createView();

	public abstract void bindView(CardView view, int position);

	public abstract Unit getCard(int position);

	public void setStage(BlockListener l) {
		stage = l;
	}

	public void setLayout(ToggleListener l) {
		layout = l;
	}

	public void onCardChanged(UnitHolder uh) {}

	public void dispose() {}
}
