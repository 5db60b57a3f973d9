/*
 * Uses one given texture as the whole button and shows state only by tint: white when idle, a
 * pressed tint, and a disabled tint that takes precedence. onAttach creates the image and sizes
 * the button to it, so it must run before applyStyle.
 */
package widgets;

import app.ui.TextureImage;
import color.ColorUtils;
import com.valdarix.scenegraph.ui.Button;
import ui.layout.Widget;

public class TintButtonStyle extends SoundButtonListener {
    private static final int IDLE_COLOR = ColorUtils.white;
    private static final int PRESSED_COLOR = ColorUtils.toOpaque(10066329);
    private static final int DISABLED_TEXT_COLOR = ColorUtils.toOpaque(6710886);

    private final Widget widget;
    private TextureImage label;

    public TintButtonStyle(Widget widget) {
        this.widget = widget;
    }

    @Override
    public void applyStyle(Button button) {
        super.applyStyle(button);

        if (button.isEnabled()) {
            if (button.isPressed()) {
                label.setColor(PRESSED_COLOR);
            } else {
                label.setColor(IDLE_COLOR);
            }
        } else {
            label.setColor(DISABLED_TEXT_COLOR);
        }
    }

    @Override
    public void onAttach(Button button) {
        // A new image is made on each attach, so the style recolours only the image of the last
        // button it was attached to.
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
