/*
 * Tint-style button on the HUD transfer texture, with a centred text label at 1.25 scale drawn
 * over it. The label shows the button text and takes its colour from the enabled state.
 */
package widgets;

import app.config.GameState;
import app.deck.Assets;
import app.deck.Palette;
import app.ui.RichTextLabel;
import app.ui.TextWidget;
import com.valdarix.scenegraph.ui.Button;
import text.Alignment;

public class TransferButton extends TintButtonStyle {
    private final TextWidget icon;

    public TransferButton() {
        super(GameState.assets.load(Assets.hudTheme).find("transfer"));
        icon = new RichTextLabel(GameState.assets.load(Assets.overlayFont));
        icon.setAlignment(Alignment.CENTER);
        icon.setPadding(.5f);
        icon.setScale(1.25f);
    }

    @Override
    public void applyStyle(Button button) {
        super.applyStyle(button);

        if (button.isEnabled()) {
            icon.setColor(Palette.transferText);
        } else {
            icon.setColor(Palette.disabledText);
        }
    }

    @Override
    public void onTextChanged(Button button) {
        super.onTextChanged(button);
        icon.setText(button.getText());
    }

    @Override
    public void onAttach(Button button) {
        super.onAttach(button);

        button.add(icon);
        // The button is already sized by super.onAttach. Dividing by the scale makes the label's
        // drawn area match the button: a 100-wide button gives an 80-wide label.
        icon.setSize(button.getWidth() / icon.getScaleX(), button.getHeight() / icon.getScaleY());
    }
}
