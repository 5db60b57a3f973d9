package app.ui.theme;

import com.badlogic.gdx.graphics.Color;

/**
 * This class is responsible for storing the color of an object.
 */
public class ColorSet
{
    /**
     * Defaults to opaque white, all four components 1.0.
     */
    public Color color = new Color(1.0F, 1.0F, 1.0F, 1.0F);
}
