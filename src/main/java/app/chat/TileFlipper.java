/*
 * Splits a widget into four half-size quadrant images plus a full-size transformed copy, then
 * hides them in a sweep that starts at the top as setProgress moves from 0 (all shown) to 1 (none
 * shown). Whole quadrants disappear in the order top-right, bottom-right, bottom-left, top-left.
 * The transformed copy is shown only while the sweep is strictly inside a quadrant. The blend
 * mode, tint and size setters fan out to all five children so that they stay consistent.
 */
package app.chat;

import render.BlendMode;

import app.ui.Group;
import app.ui.TextureImage;
import app.ui.TransformedActor;

import ui.layout.ClippedWidget;
import ui.layout.Widget;

public class TileFlipper extends Group {
    private float progress;
    private final TextureImage topLeft;
    private final TextureImage topRight;
    private final TextureImage bottomLeft;
    private final TextureImage bottomRight;
    private final TransformedActor wedge;

    public TileFlipper(Widget widget) {
        // Both halves are rounded to whole units, and the quadrants are cut from the source at
        // (0,0), (w,0), (0,h) and (w,h).
        int w = Math.round(widget.getWidth() * 0.5f);
        int h = Math.round(widget.getHeight() * 0.5f);

        topLeft = new TextureImage(new ClippedWidget(widget, 0, 0, w, h));
        add(topLeft);

        topRight = new TextureImage(new ClippedWidget(widget, w, 0, w, h));
        add(topRight);

        bottomLeft = new TextureImage(new ClippedWidget(widget, 0, h, w, h));
        add(bottomLeft);

        bottomRight = new TextureImage(new ClippedWidget(widget, w, h, w, h));
        add(bottomRight);

        wedge = new TransformedActor(widget);
        add(wedge);

        setSize(widget.getWidth(), widget.getHeight());
        setSnapToGrid(true);
    }

    public void setBlendMode(BlendMode mode) {
        topLeft.setMode(mode);
        topRight.setMode(mode);
        bottomLeft.setMode(mode);
        bottomRight.setMode(mode);
        wedge.setMode(mode);
    }

    public void setTileColor(int color) {
        topLeft.setColor(color);
        topRight.setColor(color);
        bottomLeft.setColor(color);
        bottomRight.setColor(color);
        wedge.setColor(color);
    }

    /**
     * The value is stored before the early returns, so getProgress gives back any value, including
     * those outside 0..1.
     */
    public void setProgress(float value) {
        // store value
        progress = value;

        // trivial cases
        if (value >= 1) {
            topLeft.setVisible(false);
            topRight.setVisible(false);
            bottomLeft.setVisible(false);
            bottomRight.setVisible(false);
            wedge.setVisible(false);
            return;
        }
        if (value <= 0) {
            topLeft.setVisible(true);
            topRight.setVisible(true);
            bottomLeft.setVisible(true);
            bottomRight.setVisible(true);
            wedge.setVisible(false);
            return;
        }

        // point on the circle for the current progress, starting at the top
        float v = (float)(value * Math.PI * 2 - Math.PI * 0.5);
        float x = (float)Math.cos(v);
        float y = (float)Math.sin(v);

        // Worked example for 0.125: v = -π/4, x ≈ 0.707 and y ≈ -0.707, so x / y = y / x = -1.
        // That gives offsetX = min(1, 0.5 + 0.5) = 1, offsetY = max(0, -0.5 + 0.5) = 0 and scaleY
        // = 0.
        if (value < 0.25f) {
            // quadrant visibility
            topLeft.setVisible(true);
            topRight.setVisible(false);
            bottomLeft.setVisible(true);
            bottomRight.setVisible(true);
            wedge.setVisible(true);

            // wedge properties
            wedge.offsetX = Math.min(1, x / y * -0.5f + 0.5f);
            wedge.offsetY = Math.max(0, y / x * 0.5f + 0.5f);
            wedge.scaleX = 1;
            wedge.scaleY = Math.max(0, y / x * 0.5f + 0.5f);
            wedge.shearX = 0.5f;
            wedge.rotation = 0.5f;
            wedge.tintRed = 1;
            wedge.tintGreen = 0.5f;
        } else if (value == 0.25f) {
            // quadrant visibility
            topLeft.setVisible(true);
            // At an exact quarter a whole number of quadrants is shown, so the wedge stays hidden
            // and no ratio with a near-zero divisor is computed.
            topRight.setVisible(false);
            bottomLeft.setVisible(true);
            bottomRight.setVisible(true);

            // disable wedge
            wedge.setVisible(false);
        } else if (value < 0.5f) {
            // quadrant visibility
            topLeft.setVisible(true);
            topRight.setVisible(false);
            bottomLeft.setVisible(true);
            bottomRight.setVisible(false);
            wedge.setVisible(true);

            // wedge properties
            wedge.offsetX = 0.5f;
            wedge.offsetY = 0.5f;
            wedge.scaleX = Math.min(1, x / y * 0.5f + 0.5f);
            wedge.scaleY = Math.min(1, Math.max(0.5f, y / x * 0.5f + 0.5f));
            wedge.shearX = 0.5f;
            wedge.rotation = 1;
            wedge.tintRed = Math.min(1, x / y * 0.5f + 0.5f);
            wedge.tintGreen = 1;
        } else if (value == 0.5f) {
            // quadrant visibility
            topLeft.setVisible(true);
            topRight.setVisible(false);
            bottomLeft.setVisible(true);
            bottomRight.setVisible(false);

            // disable wedge
            wedge.setVisible(false);
        } else if (value < 0.75f) {
            // quadrant visibility
            topLeft.setVisible(true);
            topRight.setVisible(false);
            bottomLeft.setVisible(false);
            bottomRight.setVisible(false);
            wedge.setVisible(true);

            // wedge properties
            wedge.offsetX = 0;
            wedge.offsetY = 0.5f;
            wedge.scaleX = 0.5f;
            wedge.scaleY = 0.5f;
            wedge.shearX = 0;
            // In this quarter, only rotation and the two tint fields follow the angle; the offsets
            // and scales are fixed.
            wedge.rotation = Math.min(y / x * -0.5f + 0.5f, 1);
            wedge.tintRed = Math.max(x / y * 0.5f + 0.5f, 0);
            wedge.tintGreen = Math.min(y / x * -0.5f + 0.5f, 1);
        } else if (value == 0.75f) {
            // quadrant visibility
            topLeft.setVisible(true);
            topRight.setVisible(false);
            bottomLeft.setVisible(false);
            bottomRight.setVisible(false);

            // disable wedge
            wedge.setVisible(false);
        } else {
            // quadrant visibility
            topLeft.setVisible(false);
            topRight.setVisible(false);
            bottomLeft.setVisible(false);
            bottomRight.setVisible(false);
            wedge.setVisible(true);

            // wedge properties
            wedge.offsetX = Math.max(x / y * -0.5f + 0.5f, 0);
            wedge.offsetY = 0;
            wedge.scaleX = 0.5f;
            wedge.scaleY = 0;
            wedge.shearX = Math.max(x / y * -0.5f + 0.5f, 0);
            wedge.rotation = Math.max(y / x * -0.5f + 0.5f, 0);
            wedge.tintRed = 0.5f;
            wedge.tintGreen = 0.5f;
        }
    }

    @Override
    public Group setHeight(float value) {
        // The bottom row starts at the rounded half height, while the wedge spans the full height;
        // a height of 101 gives h = 51.
        int h = Math.round(0.5f * value);
        topLeft.setHeight(h);
        topRight.setHeight(h);
        bottomLeft.setHeight(h);
        bottomRight.setHeight(h);
        wedge.setHeight(value);
        bottomLeft.setY(h);
        bottomRight.setY(h);
        return super.setHeight(value);
    }

    @Override
    public Group setWidth(float value) {
        int w = Math.round(0.5f * value);
        topLeft.setWidth(w);
        topRight.setWidth(w);
        bottomLeft.setWidth(w);
        bottomRight.setWidth(w);
        wedge.setWidth(value);
        // The right column starts at the rounded half width, and the wedge spans the full width.
        topRight.setX(w);
        bottomRight.setX(w);
        return super.setWidth(value);
    }

    public float getProgress() {
        return progress;
    }
}
