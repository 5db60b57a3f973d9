/*
 * Deck list of the session's buffs, each shown in a CardTitle that the base class wraps in a
 * CachedView.
 */
package app.deck;

import app.chat.CardTitle;
import app.chat.CardView;
import app.config.GameState;

public class ProfileDeckList extends CardDeckList {
	public ProfileDeckList() {
		super(GameState.session.getBuffs());
	}

	@Override protected CardView createItemView() {
		return new CardTitle();
	}
}
