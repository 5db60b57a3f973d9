/*
 * Supplies a white rich-text label in the overlay font for text fields. layoutIn adds no
 * background and sets no padding or size, leaving the field as it is.
 */
package widgets;

import app.config.GameState;
import app.deck.Assets;
import app.ui.RichTextLabel;
import app.ui.TextWidget;
import color.ColorUtils;
import com.valdarix.scenegraph.ui.LabelHolder;
import com.valdarix.scenegraph.ui.TextField;

public class TextWidgetFactory implements LabelHolder {
    @Override
    public TextWidget getLabel() {
        final TextWidget label = new RichTextLabel(GameState.assets.load(Assets.overlayFont));
        label.setColor(ColorUtils.white);
        return label;
    }

    @Override
    public void layoutIn(TextField field) {
        // intentionally empty
    }
}
