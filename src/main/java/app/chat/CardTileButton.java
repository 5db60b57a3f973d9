/*
 * Trade slot showing a 128px item icon. A tap pushes the equip screen for a pairing of the stored
 * source item and the tapped item.
 */
package app.chat;

import app.content.Adventurer;
import app.deck.GearDeck;
import app.items.BaseItem;
import app.screens.CardEquipScreen;
import app.config.GameState;
import app.ui.TextureImage;
import ui.transition.HorizontalSlideTransition;

/**
 * A card slot that opens the equip screen when tapped.
 */
public class CardTileButton extends TradeSlot<BaseItem> {
	private final Adventurer deck;
	private final int             index2;
	private final BaseItem   sourceCard;
	/**
	 * buildLayout runs only after the three fields are assigned.
	 */
	public CardTileButton(BaseItem selectedCard, GearDeck gearDeck, Adventurer deck, int index2, BaseItem sourceCard) {
		super(selectedCard, gearDeck);

		this.deck       = deck;
		this.index2       = index2;
		this.sourceCard = sourceCard;

		buildLayout();
	}

	@Override
	protected TextureImage createSlotImage() {
		return new IconImage("icons/128/" + source.getSpriteName() + ".jpg");
	}

	@Override
	protected void onTap(BaseItem selectedCard) {
		// The new GearDeck pairs sourceCard with the tapped item. deck and index2 go to the equip
		// screen unchanged, with a horizontal slide transition.
		GameState.renderer.push(new CardEquipScreen(new GearDeck(sourceCard, selectedCard), deck, index2), new HorizontalSlideTransition());
	}
}
