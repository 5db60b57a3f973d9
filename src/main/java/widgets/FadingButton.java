/*
 * Puts a text label on a button and shows the button's state through the label's alpha: 1.0 when
 * idle, 0.8 when pressed and 0.5 when disabled. Disabled takes precedence over pressed.
 */
package widgets;

import app.ui.TextWidget;
import com.valdarix.scenegraph.ui.Button;

public class FadingButton extends SoundButtonListener {
    protected final TextWidget label;

    public FadingButton(TextWidget label) {
        this.label = label;
    }

    @Override
    public void onAttach(Button button) {
        button.add(label);
        button.setWidth(label.getWidth());
        // Height is taken from the label's laid-out text height, not from its height.
        button.setHeight(label.getTextHeight());
    }

    @Override
    public void onTextChanged(Button button) {
        // This is the only path by which the button's text reaches the label.
        label.setText(button.getText());
    }

    @Override
    public void onSizeChanged(Button button) {

    }

    @Override
    public void applyStyle(Button button) {
        super.applyStyle(button);

        if (button.isEnabled()) {
            if (button.isPressed()) {
                label.setAlpha(0.8f);
            } else {
                label.setAlpha(1.0f);
            }
        } else {
            label.setAlpha(0.5f);
        }
    }
}
