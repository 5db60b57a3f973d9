/*
 * A table cell that shows one GameInfo as three labels stacked over a TableCellButton of the same
 * size. setItem fills in the map name, a singleplayer or multiplayer line with the version, and
 * the difficulty, wave count and play time. It then restacks the labels and resizes the cell. A
 * tap on the button goes to the listener set by onSelect. A long press goes to the listener set by
 * onClick2.
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import app.deck.Palette;
import app.ui.Group;
import app.ui.RichTextLabel;
import app.ui.TextWidget;
import com.valdarix.ladder.entities.GameInfo;
import com.valdarix.scenegraph.ui.InteractiveElement;
import com.valdarix.scenegraph.ui.TableCell;
import ui.listeners.ClickListener;
import ui.listeners.ItemListener;
import ui.listeners.PressListener;
import ui.listeners.ValueListener;

public class GameInfoItem extends Group implements TableCell<GameInfo>, ClickListener, PressListener {
  private final TableCellButton button = new TableCellButton();
  private final TextWidget nameLabel;
  private final TextWidget detailLabel;
  private final TextWidget statsLabel;
  private GameInfo gameInfo;
  private ItemListener<GameInfo> selectionListener;
  private ValueListener<GameInfo> longPressListener;

  public GameInfoItem() {
    // Sets the long-press duration to 0.6. Only a hold of at least that length fires onLongPress
    // and so reaches onPress.
    button.setLongPressDuration(0.6f);
    button.onClick.add(this);
    button.onLongPress.add(this);
    add(button);

    nameLabel = new RichTextLabel(GameState.assets.load(Assets.bigFont));
    nameLabel.setX(32);
    nameLabel.setY(8);
    add(nameLabel);

    detailLabel = new RichTextLabel(GameState.assets.load(Assets.baseFont));
    detailLabel.setX(32);
    // The labels stack downward, each offset from the one above by that label's getTextHeight.
    detailLabel.setY(nameLabel.getY() + nameLabel.getTextHeight());
    add(detailLabel);

    statsLabel = new RichTextLabel(GameState.assets.load(Assets.baseFont));
    statsLabel.setX(32);
    statsLabel.setY(detailLabel.getY() + detailLabel.getTextHeight());
    add(statsLabel);

    // The height is the bottom of the stats label plus a 16-unit margin. setHeight also resizes
    // the button, so the whole cell area stays tappable.
    setHeight(statsLabel.getY() + statsLabel.getTextHeight() + 16);
  }

  @Override
  public void setItem(GameInfo item) {
    this.gameInfo = item;
    nameLabel.setText(item.map.displayName);
    // A player count of 1 or less, including 0, shows the singleplayer line.
    if (item.playerCount > 1) {
      detailLabel.setText("Multiplayer with " + item.getOtherPlayerNames() + " (s" + gameInfo.version + ")");
    } else {
      detailLabel.setText("Singleplayer (s" + gameInfo.version + ")");
    }
    statsLabel.setText(item.difficulty + ", " + item.rounds + " waves (" + GameState.input.formatDuration(item.playTimeInSeconds) + ")");
    // The labels are restacked because new text can change each label's text height. The detail
    // label must be placed first, because the stats label is positioned from it.
    detailLabel.setY(nameLabel.getY() + nameLabel.getTextHeight());
    statsLabel.setY(detailLabel.getY() + detailLabel.getTextHeight());
    setHeight(statsLabel.getY() + statsLabel.getTextHeight() + 16);

    nameLabel.setColor(Palette.itemTitleColor);
    detailLabel.setColor(Palette.itemDetailColor);
    statsLabel.setColor(Palette.itemDetailColor);
  }

  /**
   * Keeps the background button the same size as the cell; setWidth below passes width on the same
   * way.
   */
  @Override
  public Group setHeight(float value) {
    button.setHeight(value);
    return super.setHeight(value);
  }

  @Override
  public Group setWidth(float value) {
    button.setWidth(value);
    return super.setWidth(value);
  }

  @Override
  public void onSelect(ItemListener<GameInfo> listener) {
    this.selectionListener = listener;
  }

  /**
   * Runs on a tap. onSelect must have set a listener beforehand, or the call on the null field
   * throws.
   */
  @Override
  public void onClick(InteractiveElement source) {
    selectionListener.onItem(gameInfo);
  }

  /**
   * Registers the listener that onPress calls when the long press fires.
   */
  @Override
  public void onClick2(ValueListener<GameInfo> listener) {
    this.longPressListener = listener;
  }

  /**
   * Selection is shown through the button's active state, which TableCellButton.updateStyle reads
   * through isActive.
   */
  @Override
  public void setSelected(boolean value) {
    button.setActive(value);
  }

  @Override
  public void onPress(InteractiveElement source) {
    // onClick2 must be called before the first long press, or the null listener throws.
    longPressListener.onValue(gameInfo);
  }
}
