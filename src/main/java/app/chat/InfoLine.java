/*
 * Full-width table row whose single big-font label shows a title followed by its value inside a
 * colour tag; the row takes the label's 90-unit height.
 */
package app.chat;

import app.deck.Assets;
import app.deck.Palette;
import app.config.GameState;
import app.ui.RichTextLabel;
import app.ui.TextWidget;

public class InfoLine extends TableCellButton {
    private final TextWidget label = new RichTextLabel(GameState.assets.load(Assets.bigFont));

    public InfoLine() {
        label.setColor(Palette.infoTextColor);
        label.setX(24f);
        label.setPadding(0.5f);
        label.setHeight(90f);
        add(label);

        setWidth(GameState.game.getScaledWidth());
        setHeight(label.getHeight());
    }

    public void setLabel(String title, String text) {
        label.setText(title + ": <c=#00a2ff>" + text + "</c>");
    }
}
