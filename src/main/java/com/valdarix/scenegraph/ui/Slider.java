/*
 * Builds a horizontal slider from a background image and a value bar whose scale shows the current
 * value. A touch area wider than the background feeds touches to a TouchDragger, which reports the
 * touched point at once, and to an X-axis Dragger. Both convert the touch x into a 0 to 1 fraction
 * sent through changeListeners, with an exit dispatch while dragging and an enter dispatch when a
 * drag ends. setValue only rescales the bar, so listeners must call it to show a new value.
 */
package com.valdarix.scenegraph.ui;

import app.ui.Group;
import app.ui.ScaledActor;
import app.ui.TextureImage;

import drag.Dragger;
import drag.TouchDragger;

import events.TouchEvent;

import ui.layout.Widget;

import ui.listeners.LayoutListeners;
import ui.listeners.TouchListener;

import com.badlogic.gdx.math.Vector2;

public class Slider extends InteractiveElement {
    private static final Vector2 tmpVector = new Vector2();

    public final LayoutListeners changeListeners = new LayoutListeners();
    private boolean enabled = true;
    private final Dragger dragger;
    private final TouchDragger touchDragger;
    private final ScaledActor valueBar;

    public Slider(Widget background, Widget value) {
        this(background, value, 50, 50);
    }

    public Slider(Widget background, Widget value, int hitAreaOffsetX, int hitAreaOffsetY) {
        TextureImage backgroundImage = new TextureImage(background);
        add(backgroundImage);

        valueBar = new ScaledActor(value);
        valueBar.setScale(0);
        add(valueBar);

        setSize(backgroundImage);

        final Group touchArea = new SliderTouchArea();
        // The touch area grows by the offset on every side: a 200x20 background with the default
        // 50 gives an area at (-50, -50) measuring 300x120.
        touchArea.setSize(backgroundImage);
        touchArea.setX(-hitAreaOffsetX);
        touchArea.setY(-hitAreaOffsetY);
        touchArea.setWidth(touchArea.getWidth() + hitAreaOffsetX * 2);
        touchArea.setHeight(touchArea.getHeight() + hitAreaOffsetY * 2);
        add(touchArea);

        final Slider slider = this;
        dragger = new Dragger(Dragger.Axis.X,
                26,
                slider::onDrag,
                slider::onDragEnd
        );
        touchDragger = new TouchDragger(slider::onTouchDrag);
    }

    private void onDrag(float x, float y) {
        Vector2 coords = globalToLocal(x, 0, tmpVector);
        float width = getWidth();
        // Clamps the local x to 0..width before dividing; with width 200, x = 250 gives 1.0 and x
        // = -10 gives 0.
        float value = coords.x < 0 ? 0 : coords.x > width ? width : coords.x;
        changeListeners.dispatchLayout(this, value / width);
    }

    private void onDragEnd(float velocity) {
        changeListeners.dispatchEnter(this);
    }

    private void onTouchDrag(TouchEvent touch) {
        onDrag(touch.x, 0);
    }

    public void setDragEnabled(boolean value) {
        enabled = value;
    }

    public void setValue(float value) {
        valueBar.setScale(value);
    }

    private class SliderTouchArea extends InteractiveElement implements TouchListener {
        public SliderTouchArea() {
            onTouch.add(this);
        }

        @Override
        public void onTouch(TouchEvent touch) {
            // When drag is disabled, touches are dropped before either dragger sees them.
            if (enabled) {
                touchDragger.handleTouch(touch);
                dragger.handleTouch(touch);
                if (dragger.isDragging()) {
                    changeListeners.dispatchExit(Slider.this);
                }
            }
        }
    }
}
