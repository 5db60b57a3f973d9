/*
 * A stretchable badge: a horizontal three-patch frame with a centred label, where the frame's
 * width follows the label text and the group takes the frame's size.
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import app.deck.Palette;
import app.ui.Group;
import app.ui.HorizontalThreePatch;
import app.ui.RichTextLabel;
import app.ui.TextWidget;
import color.ColorUtils;
import text.Alignment;

public class CardBadge extends Group {

	/**
	 * Only setValue updates this; setText changes the shown text without touching it.
	 */
	private int value;
	private final HorizontalThreePatch background;
	private final TextWidget label;
	
	/**
	 * Default style: the card-badge frame tinted white with palette text. The int constructor
	 * instead uses the transmute fill tinted with the given color, with white text.
	 */
	public CardBadge() {
		this("card-badge", ColorUtils.white, Palette.badgeTextColor);
	}
	
	public void setValue(int value) {
		this.value = value;
		setText(Integer.toString(value));
	}

	public void setText(String text) {
		label.setText(text);
		// The badge is never narrower than 58; a text width of 40 gives 68, and one of 20 gives
		// 58.
		background.setWidth(Math.max(58f, label.getTextWidth() + 28f));
		label.setX(background.getWidth() * 0.5f);
		setSize(background);
	}

	public CardBadge(int color) {
		this("card-transmute-fill", color, ColorUtils.white);
	}
	
	private CardBadge(String frameName, int backgroundColor, int labelColor) {
		super();
		background = HorizontalThreePatch.createHorizontal(GameState.assets.load(Assets.sharedTheme).find(frameName), 28, 4);
		background.setTint(backgroundColor);
		add(background);
		
		label = new RichTextLabel(GameState.assets.load(Assets.bigFont));
		label.setColor(labelColor);
		label.setY(6f);
		// With pivot 0.5 and x set to half the frame width in setText, the label stays centred as
		// the frame widens.
		label.setPivotX(0.5f);
		label.setAlignment(Alignment.CENTER);
		add(label);
		
		// Before any text is set, the badge takes the frame's default width.
		setSize(background);
	}

	public int getValue() {
		return value;
	}

	public void setBackgroundColor(int color) {
		background.setTint(color);
	}

}
