/*
 * Deck list of the session's actions, each shown as a HeroTitleBar inside the base class's
 * CachedView.
 */
package app.deck;

import app.chat.CardView;
import app.chat.HeroTitleBar;
import app.config.GameState;

public class RelicDeckList extends CardDeckList {
	public RelicDeckList() {
		super(GameState.session.getActions());
	}

	@Override protected CardView createItemView() {
		return new HeroTitleBar();
	}
}
