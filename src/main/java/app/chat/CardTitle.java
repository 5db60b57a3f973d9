/*
 * Uses the item's sprite name as the panel's icon.
 */
package app.chat;

import app.items.BaseItem;

public class CardTitle extends CardPanelBase<BaseItem> {
	@Override
	protected String getIconName() {
		return card.getSpriteName();
	}
}
