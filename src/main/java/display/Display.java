package display;

import com.badlogic.gdx.graphics.glutils.HdpiUtils;

/**
 * The window's drawing area. Sizes the backend reports to resize are in window units, which the
 * viewport call converts to back-buffer pixels.
 */
public final class Display {
    private Display() {
    }

    public static void setViewport(int x, int y, int width, int height) {
        HdpiUtils.glViewport(x, y, width, height);
    }

    /**
     * A width in window units as display units; on the desktop they are the same.
     */
    public static int convertWidth(int width) {
        return width;
    }

    public static int convertHeight(int height) {
        return height;
    }
}
