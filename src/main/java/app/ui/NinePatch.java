/*
 * Draws a box from nine images in a 3x3 grid so that only its middle row and middle column stretch
 * when resized. As the factory fills the constructor, each top/middle/bottom field group holds one
 * column (left, center, right) and its Left/Center/Right member holds the row (top, middle,
 * bottom); setWidth and setHeight rely on that layout. Blend mode and tint go to all nine pieces
 * alike.
 */
package app.ui;

import render.BlendMode;
import ui.layout.ClippedWidget;
import ui.layout.Widget;

public class NinePatch extends Group {

    private final TextureImage topLeft;
    private final TextureImage topCenter;
    private final TextureImage topRight;
    private final TextureImage middleLeft;
    private final TextureImage middleCenter;
    private final TextureImage middleRight;
    private final TextureImage bottomLeft;
    private final TextureImage bottomCenter;
    private final TextureImage bottomRight;

    public NinePatch(Widget topLeft, Widget topCenter, Widget topRight, Widget middleLeft, Widget middleCenter, Widget middleRight, Widget bottomLeft, Widget bottomCenter, Widget bottomRight) {
        this.topLeft = new TextureImage(topLeft);
        add(this.topLeft);
        this.topCenter = new TextureImage(topCenter);
        add(this.topCenter);
        this.topRight = new TextureImage(topRight);
        add(this.topRight);
        this.middleLeft = new TextureImage(middleLeft);
        add(this.middleLeft);
        this.middleCenter = new TextureImage(middleCenter);
        add(this.middleCenter);
        this.middleRight = new TextureImage(middleRight);
        add(this.middleRight);
        this.bottomLeft = new TextureImage(bottomLeft);
        add(this.bottomLeft);
        this.bottomCenter = new TextureImage(bottomCenter);
        add(this.bottomCenter);
        this.bottomRight = new TextureImage(bottomRight);
        add(this.bottomRight);
        // Width sums the middle-row piece of each column, and height sums the three pieces of the
        // center column.
        setSize(topCenter.getWidth() + middleCenter.getWidth() + bottomCenter.getWidth(),
                middleLeft.getHeight() + middleCenter.getHeight() + middleRight.getHeight());
    }

    public static NinePatch createNinePatch(Widget atlas, int left, int top, int right, int bottom) {
        // Slices a grid with column widths left, right and the remainder, and row heights top,
        // bottom and the remainder: a 30x20 atlas with 4, 3, 5, 6 gives columns at x 0, 4, 9 that
        // are 4, 5, 21 wide and rows at y 0, 3, 9 that are 3, 6, 11 tall.
        final int midWidth = atlas.getWidth() - left - right;
        final int midHeight = atlas.getHeight() - top - bottom;
        final var topLeft = new ClippedWidget(atlas, 0, 0, left, top);
        final var middleLeft = new ClippedWidget(atlas, 0, top, left, bottom);
        final var bottomLeft = new ClippedWidget(atlas, 0, top + bottom, left, midHeight);
        final var topCenter = new ClippedWidget(atlas, left, 0, right, top);
        final var middleCenter = new ClippedWidget(atlas, left, top, right, bottom);
        final var bottomCenter = new ClippedWidget(atlas, left, top + bottom, right, midHeight);
        final var topRight = new ClippedWidget(atlas, left + right, 0, midWidth, top);
        final var middleRight = new ClippedWidget(atlas, left + right, top, midWidth, bottom);
        final var bottomRight = new ClippedWidget(atlas, left + right, top + bottom, midWidth,
                midHeight);

        // Arguments are passed column by column, so the constructor's topCenter slot receives the
        // left column's middle-row clip.
        return new NinePatch(topLeft, middleLeft, bottomLeft,
                topCenter, middleCenter, bottomCenter,
                topRight, middleRight, bottomRight);
    }

    public void setColor(BlendMode blendMode) {
        topLeft.setMode(blendMode);
        topCenter.setMode(blendMode);
        topRight.setMode(blendMode);
        middleLeft.setMode(blendMode);
        middleCenter.setMode(blendMode);
        middleRight.setMode(blendMode);
        bottomLeft.setMode(blendMode);
        bottomCenter.setMode(blendMode);
        bottomRight.setMode(blendMode);
    }

    public void setTint(int color) {
        topLeft.setColor(color);
        topCenter.setColor(color);
        topRight.setColor(color);
        middleLeft.setColor(color);
        middleCenter.setColor(color);
        middleRight.setColor(color);
        bottomLeft.setColor(color);
        bottomCenter.setColor(color);
        bottomRight.setColor(color);
    }

    @Override
    public Group setHeight(float height) {
        super.setHeight(height);
        // Only the middle row stretches: with outer rows 3 and 11 tall, height 40 gives that row y
        // 3 and height 26, and moves the last row to y 29.
        final var heightDiff = getHeight() - middleLeft.getHeight() - middleRight.getHeight();
        topCenter.setY(topLeft.getHeight()).setHeight(heightDiff);
        middleCenter.setY(topLeft.getHeight()).setHeight(heightDiff);
        bottomCenter.setY(topLeft.getHeight()).setHeight(heightDiff);
        topRight.setY(topLeft.getHeight() + heightDiff);
        middleRight.setY(topLeft.getHeight() + heightDiff);
        bottomRight.setY(topLeft.getHeight() + heightDiff);
        return this;
    }

    @Override
    public Group setWidth(float width) {
        super.setWidth(width);
        // Only the center column stretches: with outer columns 4 and 21 wide, width 50 gives it x
        // 4 and width 25, and moves the right column to x 29.
        final var widthDiff = getWidth() - topCenter.getWidth() - bottomCenter.getWidth();
        middleLeft.setX(topCenter.getWidth()).setWidth(widthDiff);
        middleCenter.setX(topCenter.getWidth()).setWidth(widthDiff);
        middleRight.setX(topCenter.getWidth()).setWidth(widthDiff);
        bottomLeft.setX(topCenter.getWidth() + widthDiff);
        bottomCenter.setX(topCenter.getWidth() + widthDiff);
        bottomRight.setX(topCenter.getWidth() + widthDiff);
        return this;
    }

}
