/*
 * Displays a HUD-theme texture named by the constructor text, with the button sized to it and
 * pivoted on its centre, and tints it grey while pressed. Later button resizes stretch the image
 * to match, and text changes are ignored.
 */
package widgets;

import app.config.GameState;
import app.deck.Assets;
import app.ui.TextureImage;
import color.ColorUtils;
import com.valdarix.scenegraph.ui.Button;

public class LabelListener extends SoundButtonListener {
    private static final int PRESSED_COLOR = ColorUtils.parseColor("#999999");
    private final String text;
    private TextureImage label;

    public LabelListener(String text) {
        this.text = text;
    }

    @Override
    public void applyStyle(Button button) {
        super.applyStyle(button);

        if (button.isPressed()) {
            label.setColor(PRESSED_COLOR);
        } else {
            label.setColor(ColorUtils.white);
        }
    }

    @Override
    public void onAttach(Button button) {
        // The image exists only after this call, so applyStyle and onSizeChanged must not run
        // before the button is attached.
        label = new TextureImage(GameState.assets.load(Assets.hudTheme).find(text));
        button.add(label);
        button.setSize(label.getWidth(), label.getHeight());
        button.setPivot(.5f, .5f);
    }

    @Override
    public void onTextChanged(Button button) {
        // intentionally empty
    }

    @Override
    public void onSizeChanged(Button button) {
        label.setSize(button.getWidth(), button.getHeight());
    }
}
