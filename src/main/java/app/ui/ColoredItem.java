/*
 * Holds a color and a blend mode as plain settable state, and reports itself as renderable.
 */
package app.ui;

import render.BlendMode;
import color.ColorUtils;

/** a renderable component with a color and a blend mode */
public class ColoredItem extends Group{
    /**
     * Packed int color, white until setColor stores any other int, unchecked.
     */
    private int color = ColorUtils.white;
    private BlendMode mode = BlendMode.Default;

    public BlendMode getMode() {
        return mode;
    }

    public int getColor() {
        return color;
    }

    public void setMode(BlendMode mode){
        this.mode = mode;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public boolean isRenderable() {
        return true;
    }
}
