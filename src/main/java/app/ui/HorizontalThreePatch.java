/*
 * Draws a horizontally stretchable bar from three images in a row, where only the center piece
 * stretches when the width changes and all three take a new height.
 */
package app.ui;

import ui.layout.ClippedWidget;
import ui.layout.Widget;

public class HorizontalThreePatch extends Group {

    private final TextureImage leftPart;
    private final TextureImage centerPart;
    private final TextureImage rightPart;

    public HorizontalThreePatch(Widget left, Widget center, Widget right) {
        leftPart = new TextureImage(left);
        add(leftPart);
        centerPart = new TextureImage(center);
        add(centerPart);
        rightPart = new TextureImage(right);
        add(rightPart);
        // Initial width is the sum of the three piece widths; height comes from the center piece.
        setSize(left.getWidth() + center.getWidth() + right.getWidth(), center.getHeight());
    }

    public static HorizontalThreePatch createHorizontal(Widget atlas, int spriteWidth, int middleWidth) {
        // Cuts the atlas into three full-height columns: width 30, spriteWidth 10 and middleWidth
        // 4 give left 0 to 10, center 10 to 14 and right 14 to 30, which is 16 wide.
        final var left = new ClippedWidget(atlas, 0, 0, spriteWidth, atlas.getHeight());
        final var center = new ClippedWidget(atlas, spriteWidth, 0, middleWidth, atlas.getHeight());
        final var right = new ClippedWidget(atlas, spriteWidth + middleWidth, 0,
                atlas.getWidth() - spriteWidth - middleWidth, atlas.getHeight());
        return new HorizontalThreePatch(left, center, right);
    }

    public void setTint(int color) {
        leftPart.setColor(color);
        centerPart.setColor(color);
        rightPart.setColor(color);
    }

    @Override
    public Group setHeight(float height) {
        super.setHeight(height);
        leftPart.setHeight(height);
        centerPart.setHeight(height);
        rightPart.setHeight(height);
        return this;
    }

    @Override
    public Group setWidth(float width) {
        super.setWidth(width);
        // Center and right sides are affected by the width change; the left one is not
        centerPart.setX(leftPart.getWidth()).setWidth(getWidth() - leftPart.getWidth() - rightPart.getWidth());
        rightPart.setX(centerPart.getX() + centerPart.getWidth());
        return this;
    }

}
