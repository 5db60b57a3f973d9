/*
 * Builds a black strip inset by the padding on each side, with the centred exit prompt over it,
 * and places the whole group at mid-screen height.
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import app.deck.Palette;
import app.ui.Group;
import app.ui.RichTextLabel;
import app.ui.TextureImage;
import text.Alignment;
import color.ColorUtils;

public class BackToExitHint extends Group {

    public BackToExitHint() {
        float padding = 62;
        TextureImage image = new TextureImage(GameState.assets.load(Assets.sharedTheme).find("quad"));
        image.setColor(ColorUtils.black);
        image.setSize(GameState.game.getScaledWidth() - padding * 2, 60);
        image.setX(padding);
        add(image);

        RichTextLabel label = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        label.setColor(Palette.hintTextColor);
        label.setAlignment(Alignment.CENTER);
        label.setWidth(GameState.game.getScaledWidth());
        // The label sits 10 units up from the strip's origin, inside its 60-unit height.
        label.setY(image.getY() + 10f);
        label.setText("Press back again to exit.");
        add(label);

        // Centres the 60-unit strip vertically, so a scaled height of 800 gives y 370.
        setY(Math.round((GameState.game.getScaledHeight() - image.getHeight()) * 0.5f));
    }
}
