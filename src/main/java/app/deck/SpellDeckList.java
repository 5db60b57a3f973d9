/*
 * Deck list of the session's abilities, each shown as a TowerDetailPanel inside a CachedView.
 */
package app.deck;

import app.chat.CardView;
import app.chat.TowerDetailPanel;
import app.config.GameState;

public class SpellDeckList extends CardDeckList {
	public SpellDeckList() {
		super(GameState.session.getAbilities());
	}

	@Override protected CardView createItemView() {
		return new TowerDetailPanel();
	}
}
