/*
 * Full-width panel with a centred title line above a wrapped body, whose height follows the body
 * text.
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import app.deck.Palette;
import app.ui.Group;
import app.ui.RichTextLabel;
import app.ui.TextWidget;
import text.Alignment;

public class MessagePanel extends Group {

    private final TextWidget titleLabel;
    private final TextWidget bodyLabel;
    
    public MessagePanel() {
        titleLabel = new RichTextLabel(GameState.assets.load(Assets.bigFont));
        titleLabel.setColor(Palette.paletteColor77);
        titleLabel.setAlignment(Alignment.CENTER);
        titleLabel.setX(0);
        titleLabel.setY(8);
        // Both labels span the scaled game width, so text is centred across the whole screen.
        titleLabel.setWidth(GameState.game.getScaledWidth());
        this.add(titleLabel);
        bodyLabel = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        bodyLabel.setColor(Palette.paletteColor78);
        bodyLabel.setAlignment(Alignment.CENTER);
        bodyLabel.setX(0);
        bodyLabel.setY(52);
        bodyLabel.setWidth(GameState.game.getScaledWidth());
        bodyLabel.setWrapped(true);
        this.add(bodyLabel);
    }

    public void setBody(String text) {
        bodyLabel.setText(text);
        // The panel ends 8 below the body text: with the body at Y 52 and 40-high text, the height
        // is 100. setTitle does not resize the panel.
        this.setHeight(bodyLabel.getY() + bodyLabel.getTextHeight() + 8);
    }

    public void setTitle(String text) {
        titleLabel.setText(text);
    }
}
