/*
 * Shows one saved game as a selectable list row: three stacked labels over a background button
 * whose size follows the row. Clicks on the background come back to this row, which hands its
 * current GameInfo to the handler set through onSelect. setSelected only toggles the background's
 * active state.
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import app.deck.Palette;
import app.ui.Group;
import app.ui.RichTextLabel;
import app.ui.TextWidget;
import color.ColorUtils;
import com.valdarix.ladder.entities.GameInfo;
import com.valdarix.scenegraph.ui.CellUtils;
import com.valdarix.scenegraph.ui.InteractiveElement;
import com.valdarix.scenegraph.ui.TableCell;
import ui.listeners.ClickListener;
import ui.listeners.ItemListener;
import ui.listeners.ValueListener;

/**
 * A list item that represents a {@link GameInfo}
 *
 */
public class GameInfoPanel extends Group implements TableCell<GameInfo>, ClickListener {
    private final TableCellButton background = new TableCellButton();
    private final TextWidget nameLabel;
    private final TextWidget modeLabel;
    private final TextWidget detailLabel;
    private GameInfo info;
    private ItemListener<GameInfo> selectHandler;

    public GameInfoPanel() {
        // Subscribes this row to the background's clicks, which onClick forwards to selectHandler.
        background.onClick.add(this);
        add(background);

        nameLabel = new RichTextLabel(GameState.assets.load(Assets.bigFont));
        nameLabel.setX(32);
        nameLabel.setY(8);
        add(nameLabel);

        modeLabel = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        modeLabel.setX(32);
        // Each label's y is the previous label's y plus its text height, so the three lines stack
        // downward from y = 8. The row height then adds 16 below the last line.
        modeLabel.setY(nameLabel.getY() + nameLabel.getTextHeight());
        add(modeLabel);

        detailLabel = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        detailLabel.setX(32);
        detailLabel.setY(modeLabel.getY() + modeLabel.getTextHeight());
        add(detailLabel);

        float height = detailLabel.getY() + detailLabel.getTextHeight() + 16;
        setHeight(height);
    }

    @Override
    public void setItem(GameInfo game) {
        info = game;

        nameLabel.setText(game.map.displayName);

        // More than one player reads as Multiplayer, and one or zero players read as Singleplayer.
        if (game.playerCount > 1) {
            modeLabel.setText("Multiplayer");
        } else {
            modeLabel.setText("Singleplayer");
        }

        // The text joins difficulty, round count and formatted play time, for example "Hard, 20
        // waves (12:30)" when formatDuration returns 12:30.
        detailLabel.setText(game.difficulty + ", " + game.rounds + " waves (" +
                GameState.input.formatDuration(game.playTimeInSeconds) + ")");

        // Games with version 30 or lower use the palette colors as they are, and higher versions
        // get grayscale copies of the same colors.
        if (game.version <= 30) {
            nameLabel.setColor(Palette.paletteColor77);
            modeLabel.setColor(Palette.paletteColor78);
            detailLabel.setColor(Palette.paletteColor78);
        } else {
            nameLabel.setColor(ColorUtils.grayscale(Palette.paletteColor77));
            modeLabel.setColor(ColorUtils.grayscale(Palette.paletteColor78));
            detailLabel.setColor(ColorUtils.grayscale(Palette.paletteColor78));
        }
    }

    @Override
    public Group setHeight(float height) {
        // Both size setters resize the background first, so its click area always matches the row.
        background.setHeight(height);
        return super.setHeight(height);
    }

    @Override
    public Group setWidth(float width) {
        background.setWidth(width);
        return super.setWidth(width);
    }

    @Override
    public void onSelect(ItemListener<GameInfo> handler) {
        this.selectHandler = handler;
    }

    @Override
    public void onClick(InteractiveElement element) {
        // onSelect must have been called before the first click, and the item passed is whatever
        // setItem stored last.
        selectHandler.onItem(info);
    }

    @Override
    public void onClick2(ValueListener listener) {
        CellUtils.bind(this, listener);
    }

    @Override
    public void setSelected(boolean selected) {
        background.setActive(selected);
    }
}
