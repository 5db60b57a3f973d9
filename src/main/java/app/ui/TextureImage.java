/*
 * Wraps one texture widget as a colored item sized to that texture, with an option to invert its
 * hit test.
 */
package app.ui;

import atlas.TextureWidget;
import com.badlogic.gdx.graphics.Texture;
import ui.layout.Widget;

public class TextureImage extends ColoredItem {

    private Widget texture;
    private boolean invertHit;

    public TextureImage() {}

    public void setTexture(Widget texture) {
        this.texture = texture;
        // A null texture is stored but leaves the size as it was.
        if (texture != null) {
            setSize(texture.getWidth(), texture.getHeight());
        }
    }

    @Override
    public boolean hitTestLocal(float x, float y) {
        // When inverted, a point counts as a hit exactly where the texture's own hit test fails.
        return invertHit ? !texture.hitTest(x, y) : super.hitTestLocal(x, y);
    }

    public TextureImage(Texture pixmap) {
        this(new TextureWidget(pixmap));
    }

    public TextureImage(Widget texture) {
        if (texture == null) {
            throw new IllegalArgumentException("Texture must not be null when passed via constructor");
        }
        setTexture(texture);
    }

    public Widget getTexture() {
        return texture;
    }

    public void setInvertHit(boolean invertHit) {
        this.invertHit = invertHit;
    }
}
