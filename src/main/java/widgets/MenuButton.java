/*
 * Textured main-theme button whose label gets the menu palette colour and 0.45 padding, replacing
 * the values the superclass constructor set. The no-argument form uses the menu-button widget
 * prefix.
 */
package widgets;

import app.config.GameState;
import app.deck.Assets;
import app.deck.Palette;
import com.valdarix.scenegraph.ui.Button;

/** Menu button whose label shifts by one unit while pressed. */
public class MenuButton extends TexturedButtonStyle {
    public MenuButton() {
        this("menu-button");
    }

    public MenuButton(String normalWidgetName) {
        super(normalWidgetName, GameState.assets.load(Assets.mainTheme));

        label.setColor(Palette.menuButtonText);
        label.setPadding(0.45f);
    }

    @Override
    public void applyStyle(Button button) {
        super.applyStyle(button);

        if (button.isPressed()) {
            label.setX(1.0f);
            label.setY(1.0f);
        } else {
            // Release sets the label back to its origin instead of subtracting the offset, so
            // repeated presses never accumulate.
            label.setX(0.0f);
            label.setY(0.0f);
        }
    }
}
