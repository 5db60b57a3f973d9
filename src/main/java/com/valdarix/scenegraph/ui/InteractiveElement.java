/*
 * Serves as the base class for scene elements that receive input. It exposes listener lists for
 * touch, hover, scroll, key and mouse events and keeps touchable and interactive flags. It also
 * manages one focus stack shared by every instance, whose top entry is the focused element.
 * setFocus pushes an element, or pops the elements above it and calls onFocusLost on each one
 * popped, and dispose removes the element from the stack.
 */
package com.valdarix.scenegraph.ui;

import app.ui.Group;

import com.badlogic.gdx.utils.Array;

import events.TouchEvent;

import ui.listeners.DragListeners;
import ui.listeners.HoverListeners;
import ui.listeners.InputListeners;
import ui.listeners.SelectListeners;
import ui.listeners.TouchListeners;

public class InteractiveElement extends Group {
    /**
     * Used as a stack across all instances; the last entry is the focused element, and an empty
     * stack means nothing has focus.
     */
    private static final Array<InteractiveElement> focusedElement = new Array<>();

    public final TouchListeners onTouch = new TouchListeners();
    public final HoverListeners onHover = new HoverListeners();
    public final DragListeners onScroll = new DragListeners();
    public final InputListeners onKey = new InputListeners();
    public final SelectListeners onMouse = new SelectListeners();
    private boolean touchable = true;
    private boolean interactive = true;

    @Override
    public void dispose() {
        setTouchable(false);
        setInteractive(false);
        // Removal is by identity and does not call onFocusLost, so a disposed element gets no
        // focus callback.
        focusedElement.removeValue(this, true);
        super.dispose();
    }

    public static InteractiveElement getFocusedElement() {
        return focusedElement.size > 0 ? focusedElement.peek() : null;
    }

    protected boolean hitTest(TouchEvent touch) {
        return hitTest(touch.x, touch.y);
    }

    public boolean isFocused() {
        return getFocusedElement() == this;
    }

    public boolean isInteractive() {
        return interactive;
    }

    /**
     * Determines if this actor is interactive in the hierarchy,
     * i.e. it and every parent {@link InteractiveElement} are interactive.
     * @return true, if this element is interactive.
     */
    public boolean isInteractiveCombined() {
        InteractiveElement parent = this.<InteractiveElement>getParent(InteractiveElement.class);
        if (parent != null && interactive) {
            return parent.isInteractiveCombined();
        }
        return interactive;
    }

    public boolean isTouchable() {
        return touchable;
    }

    protected void onFocusLost() { }

    public void setFocus(boolean focused) {
        if (focused) {
            // Refocusing an element already in the stack pops every element above it. With [A, B,
            // C], A.setFocus(true) calls onFocusLost on C, then on B.
            if (focusedElement.contains(this, true)) {
                while (getFocusedElement() != this) {
                    focusedElement.pop().onFocusLost();
                }
            } else {
                // Pushing a new element does not notify the previous top.
                focusedElement.add(this);
            }
        } else if (isFocused()) {
            focusedElement.pop().onFocusLost();
        }
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }
}
