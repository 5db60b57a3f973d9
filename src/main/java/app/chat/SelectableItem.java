/*
 * Table cell built from a button strip with an icon, a value label beside it and a wrapped detail
 * label below. A black half-transparent overlay marks the cell as disabled. Clicks on the strip
 * reach onClick, which reports the bound item to the listener from onSelect only while enabled.
 * Width and height overrides keep the strip, overlay and detail label sized together.
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import app.deck.Palette;
import app.ui.RichTextLabel;
import app.ui.TextWidget;
import app.ui.TextureImage;
import app.ui.Group;
import color.ColorUtils;
import com.valdarix.scenegraph.ui.CellUtils;
import com.valdarix.scenegraph.ui.InteractiveElement;
import com.valdarix.scenegraph.ui.TableCell;
import ui.listeners.ClickListener;
import ui.listeners.ItemListener;
import ui.listeners.ValueListener;

/**
 * A cell that is selectable (with a click).
 */
public abstract class SelectableItem<Item> extends Group implements TableCell<Item>, ClickListener {
	protected Item item;
	protected ItemListener<Item> selectionListener;

	protected final TableCellButton         contentList;
	protected final TextureImage            titleImage;
	protected final TextWidget  valueLabel;
	protected final TextWidget  detailLabel;

	private final TextureImage     highlight;

	/**
	 * Ends with setHeight, which goes through the override below and sizes the strip and overlay
	 * to the icon height.
	 */
	public SelectableItem(String iconName) {
		contentList = new TableCellButton(false);
		add(contentList);

		titleImage = new TextureImage(GameState.assets.load(Assets.mainTheme).find(iconName));
		titleImage.setX(2);
		titleImage.setY(0);
		contentList.addFirst(titleImage);

		valueLabel = new RichTextLabel(GameState.assets.load(Assets.bigFont));
		valueLabel.setX(titleImage.getWidth() + 8);
		valueLabel.setY(8);
		valueLabel.setColor(Palette.paletteColor77);
		add(valueLabel);

		detailLabel = new RichTextLabel(GameState.assets.load(Assets.baseFont));
		detailLabel.setColor(Palette.paletteColor78);
		detailLabel.setX(valueLabel.getX());
		detailLabel.setY(valueLabel.getY() + valueLabel.getTextHeight());
		detailLabel.setWrapped(true);
		add(detailLabel);

		highlight = new TextureImage(GameState.assets.load(Assets.sharedTheme).find("quad"));
		highlight.setSize(this);
		highlight.setColor(ColorUtils.black);
		highlight.setAlpha(0.5f);
		highlight.setVisible(false);
		add(highlight);

		setHeight(titleImage.getHeight());

		// The cell itself is the strip's click listener.
		contentList.onClick.add(this);
	}

	/**
	 * Subclasses fill the labels in bindItem, which runs after item is stored.
	 */
	@Override
	public void setItem(Item item) {
		this.item = item;
		bindItem(item);
	}

	/**
	 * selectionListener must be set through onSelect before an enabled cell is clicked.
	 */
	@Override
	public void onClick(InteractiveElement element) {
		if (isEnabled()) {
			selectionListener.onItem(item);
		}
	}

	/**
	 * The overlay's visibility is the only enabled state. isEnabled reads it back.
	 */
	public void setEnabled(boolean enabled) {
		highlight.setVisible(!enabled);
		contentList.setEnabled(enabled);
	}

	@Override
	public Group setHeight(float height) {
		contentList.setHeight(height);
		highlight.setHeight(height);
		return super.setHeight(height);
	}

	@Override
	public Group setWidth(float width) {
		contentList.setWidth(width);
		// Starts the detail label 8 units past the icon, matching valueLabel. Example: width 400
		// with a 100-wide icon at x 2 leaves 290.
		detailLabel.setWidth(width - titleImage.getX() - titleImage.getWidth() - 8);
		highlight.setWidth(width);
		return super.setWidth(width);
	}

	protected abstract void bindItem(Item item);

	@Override
	public void onSelect(ItemListener<Item> listener) {
		selectionListener = listener;
	}

	public boolean isEnabled() {
		return !highlight.isVisible();
	}

	@Override
	public void onClick2(ValueListener listener) {
		CellUtils.bind(this, listener);
	}

	@Override
	public void setSelected(boolean selected) {
		contentList.setActive(selected);
	}
}
