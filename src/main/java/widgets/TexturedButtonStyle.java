/*
 * Builds a button from a background image with a centred big-font rich-text label laid over it.
 * The textures prefix-iu, prefix-id and prefix-disabled are looked up in a registry, the shared
 * theme by default. applyStyle chooses among them from the enabled and pressed flags. onAttach
 * sizes the label and the button to the background, and onTextChanged copies the button text into
 * the label. Subclasses adjust the label after these calls.
 */
package widgets;

import app.config.GameState;
import app.deck.Assets;
import app.ui.RichTextLabel;
import app.ui.TextWidget;
import app.ui.TextureImage;
import color.ColorUtils;
import com.valdarix.scenegraph.ui.Button;
import text.Alignment;
import ui.layout.Widget;
import ui.layout.WidgetRegistry;

public class TexturedButtonStyle extends SoundButtonListener {
    private static final int TEXT_COLOR = ColorUtils.white;
    private static final int PRESSED_BACKGROUND = ColorUtils.toOpaque(10066329);

    protected final Widget upWidget;
    protected final Widget downWidget;
    protected final Widget disabledWidget;
    protected final TextureImage background;
    protected final TextWidget label;

    public TexturedButtonStyle(String prefixName) {
        this(prefixName, GameState.assets.load(Assets.sharedTheme));
    }

    public TexturedButtonStyle(String prefixName, WidgetRegistry registry) {
        this.upWidget = registry.find(prefixName + "-iu");
        this.downWidget = registry.find(prefixName + "-id");
        this.disabledWidget = registry.find(prefixName + "-disabled");
        this.background = new TextureImage(upWidget);
        this.label = new RichTextLabel(GameState.assets.load(Assets.bigFont));
        this.label.setAlignment(Alignment.CENTER);
        this.label.setPadding(.5f);
    }

    @Override
    public void applyStyle(Button button) {
        super.applyStyle(button);
        // The colour is reset on every call so that the grey set for a pressed button without a
        // down texture does not persist after release.
        background.setColor(TEXT_COLOR);

        if (button.isEnabled()) {
            if (button.isPressed()) {
                if (null != downWidget) {
                    background.setTexture(downWidget);
                } else {
                    background.setColor(PRESSED_BACKGROUND);
                }
            } else {
                background.setTexture(upWidget);
            }
        } else {
            // Without a disabled texture the up texture is used, so a disabled button then looks
            // idle.
            if (null != disabledWidget) {
                background.setTexture(disabledWidget);
            } else {
                background.setTexture(upWidget);
            }
        }
    }

    @Override
    public void onAttach(Button button) {
        button.add(background);
        button.add(label);

        label.setSize(background);
        button.setSize(background);
    }

    @Override
    public void onTextChanged(Button button) {
        label.setText(button.getText());
    }

    @Override
    public void onSizeChanged(Button button) {

    }
}
