/*
 * Shows a 150 by 120 quad image from the shared theme, drawn with multiply blending, and tints it
 * from the button's active and pressed flags. onAttach creates the image and sizes the button to
 * it, so it must run before applyStyle. Text and size changes are ignored.
 */
package widgets;

import app.config.GameState;
import app.deck.Assets;
import app.ui.TextureImage;
import color.ColorUtils;
import com.valdarix.scenegraph.ui.Button;
import render.BlendMode;

public class QuadButton extends SoundButtonListener {
    private static final int PRESSED_COLOR = ColorUtils.parseColor("#c6c6c6");
    private static final int ACTIVE_IDLE_COLOR = ColorUtils.parseColor("#999999");
    private static final int ACTIVE_PRESSED_COLOR = ColorUtils.parseColor("#666666");

    private TextureImage image;

    @Override
    public void applyStyle(Button button) {
        super.applyStyle(button);

        // Active is tested first. Active buttons use the #999999 idle tint or the #666666 pressed
        // tint. Inactive ones use white, or #c6c6c6 when pressed.
        if (button.isActive()) {
            if (button.isPressed()) {
                image.setColor(ACTIVE_PRESSED_COLOR);
            } else {
                image.setColor(ACTIVE_IDLE_COLOR);
            }
        } else {
            if (button.isPressed()) {
                image.setColor(PRESSED_COLOR);
            } else {
                image.setColor(ColorUtils.white);
            }
        }
    }

    @Override
    public void onAttach(Button button) {
        image = new TextureImage(GameState.assets.load(Assets.sharedTheme).find("quad"));
        image.setWidth(150f);
        image.setHeight(120f);
        image.setMode(BlendMode.Multiply);
        button.add(image);
        button.setSize(image);
    }

    @Override
    public void onTextChanged(Button button) {

    }

    @Override
    public void onSizeChanged(Button button) {

    }
}
