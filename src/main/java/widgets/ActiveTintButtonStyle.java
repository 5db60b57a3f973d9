/*
 * Shows a themed texture as the whole button and tints it from two flags, active and pressed.
 * onAttach creates the image that applyStyle recolours, so it must run first, and it sizes the
 * button to that image. Text and size changes are ignored.
 */
package widgets;

import app.deck.Assets;
import app.config.GameState;
import app.ui.TextureImage;
import color.ColorUtils;
import com.valdarix.scenegraph.ui.Button;
import ui.layout.Widget;

public class ActiveTintButtonStyle extends SoundButtonListener {
    private static final int IDLE_COLOR = ColorUtils.white;
    private static final int PRESSED_COLOR = ColorUtils.toOpaque(10066329);
    private static final int ACTIVE_IDLE_COLOR = ColorUtils.toOpaque(5592405);
    private static final int ACTIVE_PRESSED_COLOR = ColorUtils.toOpaque(3355443);

    private final Widget widget;
    private TextureImage label;

    public ActiveTintButtonStyle(String text) {
        // The texture is looked up once, in the main theme, by the given name; the button's own
        // text never changes it.
        this.widget = GameState.assets.load(Assets.mainTheme).find(text);
    }

    @Override
    public void applyStyle(Button button) {
        super.applyStyle(button);

        // Active is tested first, so pressed picks between the two active tints or between the two
        // inactive ones; inactive and idle gives white.
        if (button.isActive()) {
            if (button.isPressed()) {
                label.setColor(ACTIVE_PRESSED_COLOR);
            } else {
                label.setColor(ACTIVE_IDLE_COLOR);
            }
        } else {
            if (button.isPressed()) {
                label.setColor(PRESSED_COLOR);
            } else {
                label.setColor(IDLE_COLOR);
            }
        }
    }

    @Override
    public void onAttach(Button button) {
        label = new TextureImage(widget);
        button.add(label);
        button.setSize(label);
    }

    @Override
    public void onTextChanged(Button button) {

    }

    @Override
    public void onSizeChanged(Button button) {

    }
}
