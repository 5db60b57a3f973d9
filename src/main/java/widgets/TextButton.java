/*
 * Textured shared-theme button with 0.4 label padding whose label colour comes from the palette.
 * The disabled colour takes precedence over the pressed and normal colours.
 */
package widgets;

import app.deck.Palette;
import com.valdarix.scenegraph.ui.Button;

public class TextButton extends TexturedButtonStyle {
    public TextButton(String text) {
        super(text);
        label.setPadding(.4f);
    }

    @Override
    public void applyStyle(Button button) {
        super.applyStyle(button);

        if (button.isEnabled()) {
            if (button.isPressed()) {
                label.setColor(Palette.buttonTextPressed);
            } else {
                label.setColor(Palette.buttonText);
            }
        } else {
            label.setColor(Palette.disabledText);
        }
    }
}
