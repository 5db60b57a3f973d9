/*
 * Implements a pressable button on top of InteractiveElement. It registers itself as its own touch
 * and hover listener and turns touch phases into press, click, release and long-press dispatches.
 * It tracks hovered, pressed, active and enabled flags, and after a change to hovered, pressed,
 * active or enabled it calls the attached ButtonStyle, which decides the look. Size and text
 * changes go to separate style callbacks. Without a style argument, a shared style that ignores
 * every call is used.
 */
package com.valdarix.scenegraph.ui;

import app.ui.Group;

import app.config.GameState;

import app.interpolator.LinearEase;

import events.TouchEvent;
import events.TouchPhase;

import ui.listeners.ClickListeners;
import ui.listeners.HoverListener;
import ui.listeners.PressListeners;
import ui.listeners.TouchListener;

public class Button extends InteractiveElement implements TouchListener, HoverListener {
    /**
     * Shared by every button built with the no-argument constructor; it has no fields, so one
     * instance serves all of them.
     */
    private static final NoopStyle noopStyle = new NoopStyle();

    public final ClickListeners onClick = new ClickListeners();
    public final ClickListeners onPress = new ClickListeners();
    public final ClickListeners onRelease = new ClickListeners();
    public final PressListeners onLongPress = new PressListeners();

    private boolean active;
    private boolean enabled = true;
    private boolean hovered;
    private boolean pressed;
    private boolean previouslyPressed;
    private boolean longPressed;
    private float longPressDuration;
    private final ButtonStyle style;
    private String text;
    
    public Button() {
        this(noopStyle);
    }

    /**
     * onAttach runs before the listeners are added, and updateStyle runs last so the style sees
     * the initial flags (enabled and not pressed).
     */
    public Button(ButtonStyle style) {
        this.style = style;
        style.onAttach(this);
        onTouch.add(this);
        onHover.add(this);
        updateStyle();
    }

    /**
     * Tween completion callback that fires the long press only if the touch is still held. With a
     * duration of 0.5, a release after 0.3 s clears pressed first, so nothing is dispatched.
     */
    private void longPressed() {
        if (pressed) {
            longPressed = true;
            updateStyle();
            onLongPress.dispatchPress(this);
        }
    }

    @Override
    public void onHover(InteractiveElement target, boolean hovered) {
        this.hovered = hovered;
        updateStyle();
    }

    @Override
    public void onTouch(TouchEvent touch) {
        // A disabled button ignores every touch phase, including End and Lost, so its pressed flag
        // stays as it was.
        if (enabled) {
            previouslyPressed = pressed;

            if (touch.phase == TouchPhase.Begin) {
                pressed = true;
                longPressed = false;
                updateStyle();
                // A duration of zero or less, which is the default, turns long presses off.
                if (longPressDuration > 0) {
                    final Button button = this;
                    GameState.mainStage.tween(onLongPress)
                            .setEasing(LinearEase.INSTANCE)
                            .setDuration(longPressDuration)
                            .setOnComplete(button::longPressed);
                }
                onPress.dispatchClick(this);
            } else if (touch.phase == TouchPhase.End && pressed) {
                pressed = false;
                updateStyle();
                // A click needs the release point inside the button and no long press during the
                // hold; release listeners run either way.
                if (!longPressed && hitTest(touch.x, touch.y)) {
                    onClick.dispatchClick(this);
                }
                onRelease.dispatchClick(this);
                longPressed = false;
            } else if (touch.phase == TouchPhase.Lost) {
                // Lost releases the button without a click; release listeners hear it only if a
                // press was in progress.
                if (pressed) {
                    onRelease.dispatchClick(this);
                }
                pressed = false;
                longPressed = false;
                updateStyle();
            }

            previouslyPressed = pressed;
        }
    }

    public ButtonStyle getStyle() {
        return style;
    }

    public String getText() {
        return text;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isHovered() {
        return hovered;
    }

    public boolean isPressed() {
        return pressed;
    }

    public boolean isPreviouslyPressed() {
        return previouslyPressed;
    }

    public void setActive(boolean active) {
        this.active = active;
        updateStyle();
    }

    /**
     * Disabling does not clear pressed; it only restyles and blocks further touch handling.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        updateStyle();
    }

    public void setLongPressDuration(float longPressDuration) {
        this.longPressDuration = longPressDuration;
    }

    /**
     * The style hears about a size change after the group already holds the new value, and the
     * same order holds in setWidth.
     */
    @Override
    public Group setHeight(float value) {
        super.setHeight(value);
        style.onSizeChanged(this);
        return this;
    }
    
    public void setPressed(boolean pressed) {
        this.pressed = pressed;
        updateStyle();
    }
    
    /**
     * Text changes go to onTextChanged rather than applyStyle, so the style decides how the text
     * is displayed.
     */
    public void setText(String text) {
        this.text = text;
        style.onTextChanged(this);
    }
    
    @Override
    public Group setWidth(float value) {
        super.setWidth(value);
        style.onSizeChanged(this);
        return this;
    }

    protected void updateStyle() {
        style.applyStyle(this);
    }

    private static class NoopStyle implements ButtonStyle {
        @Override
        public void applyStyle(Button button) {
            /* no op */
        }

        @Override
        public void onSizeChanged(Button button) {
            /* no op */
        }

        @Override
        public void onTextChanged(Button button) {
            /* no op */
        }

        @Override
        public void onAttach(Button button) {
            /* no op */
        }
    }
}
