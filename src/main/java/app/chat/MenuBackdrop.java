/*
 * Interactive full-screen overlay: a black quad at 75% opacity with a spinner at the screen
 * centre. The element is sized to the quad, so it covers the whole screen.
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import com.valdarix.scenegraph.ui.InteractiveElement;
import app.ui.TextureImage;
import color.ColorUtils;

public class MenuBackdrop extends InteractiveElement {

    public MenuBackdrop() {
        TextureImage quad = new TextureImage(GameState.assets.load(Assets.sharedTheme).find("quad"));
        quad.setSize(GameState.game.getScaledWidth(), GameState.game.getScaledHeight());
        quad.setColor(ColorUtils.black);
        quad.setAlpha(0.75f);
        add(quad);

        Spinner spinner = new Spinner();
        spinner.setX(GameState.game.getScaledWidth() * 0.5f);
        spinner.setY(GameState.game.getScaledHeight() * 0.5f);
        add(spinner);

        setSize(quad);
    }
}
