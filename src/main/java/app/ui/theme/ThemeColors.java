package app.ui.theme;

import com.badlogic.gdx.graphics.Color;

/**
 * This class is responsible for storing a pair of colors.
 */
public class ThemeColors
{
    /**
     * Both colors default to opaque white, all components 1.0.
     */
    public Color normalColor = new Color(1.0F, 1.0F, 1.0F, 1.0F);
    public Color hoverColor = new Color(1.0F, 1.0F, 1.0F, 1.0F);
}
