/*
 * Supplies the look of a text field. getLabel builds a fresh padded rich-text label in the base
 * font and the input palette colour. layoutIn puts a background image first among the field's
 * children and sizes the field to it.
 */
package widgets;

import app.config.GameState;
import app.deck.Assets;
import app.deck.Palette;
import app.ui.RichTextLabel;
import app.ui.TextWidget;
import app.ui.TextureImage;
import com.valdarix.scenegraph.ui.LabelHolder;
import com.valdarix.scenegraph.ui.TextField;

public class TextInputFactory implements LabelHolder {
    @Override
    public TextWidget getLabel() {
        final TextWidget label = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        label.setPadding(.5f);
        label.setColor(Palette.textInputText);
        return label;
    }

    @Override
    public void layoutIn(TextField field) {
        field.setPadding(12.0f);
        TextureImage image = new TextureImage(GameState.assets.load(Assets.mainTheme).find("textinput-bg"));
        field.addFirst(image);
        field.setSize(image);
    }
}
