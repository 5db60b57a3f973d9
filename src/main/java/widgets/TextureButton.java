/*
 * Draws the button as a single image that swaps between the prefix-iu and prefix-id textures while
 * pressed; the one-argument constructor reads them from the HUD theme. The image is built in the
 * constructor, so onAttach only adds it and sizes the button to the up texture.
 */
package widgets;

import app.config.GameState;
import app.deck.Assets;
import app.ui.TextureImage;
import com.valdarix.scenegraph.ui.Button;
import ui.layout.Widget;
import ui.layout.WidgetRegistry;

public class TextureButton extends SoundButtonListener {
    protected final Widget upWidget;
    protected final Widget downWidget;
    protected final TextureImage image;

    public TextureButton(String prefixName) {
        this(prefixName, GameState.assets.load(Assets.hudTheme));
    }

    public TextureButton(String prefixName, WidgetRegistry registry) {
        upWidget = registry.find(prefixName + "-iu");
        downWidget = registry.find(prefixName + "-id");
        image = new TextureImage(upWidget);
    }

    @Override
    public void applyStyle(Button button) {
        // The sound and the texture choice both depend only on the pressed flag; the enabled state
        // is not consulted.
        super.applyStyle(button);

        if (button.isPressed()) {
            image.setTexture(downWidget);
        } else {
            image.setTexture(upWidget);
        }
    }

    @Override
    public void onAttach(Button button) {
        button.add(image);
        button.setSize(image.getWidth(), image.getHeight());
    }

    @Override
    public void onTextChanged(Button button) {

    }

    @Override
    public void onSizeChanged(Button button) {

    }
}
