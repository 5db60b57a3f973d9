/*
 * Scrolls a content group vertically inside a pane. A DragTouchArea added above the content feeds
 * touches to a Y-axis Dragger. The drag callback moves the content with rubber-band resistance
 * past either end, and the fling callback sets a velocity. The pane is registered with the world
 * for per-frame updates, and while no drag is active onUpdate springs overscroll back and decays
 * that velocity. Every position change is reported to scrollListeners.
 */
package com.valdarix.scenegraph.ui;

import app.ui.Group;

import v4.ListenerList;

import app.config.GameState;

import drag.Dragger;

import events.TouchEvent;
import events.TouchPhase;

import ui.listeners.FloatUpdateListener;
import ui.listeners.TouchListener;

public class ScrollPane extends InteractiveElement implements FloatUpdateListener {
    public final ScrollListenerList scrollListeners = new ScrollListenerList();
    private boolean scrollEnabled = true;
    private final Group content;
    private final DragTouchArea dragArea;
    private final Dragger dragger;
    private float velocity;
    private float damping;

    public ScrollPane(Group content) {
        this.content = content;
        add(content);

        dragArea = new DragTouchArea();
        add(dragArea);

        final ScrollPane scrollPane = this;
        dragger = new Dragger(Dragger.Axis.Y,
            26,
                scrollPane::onDrag,
                scrollPane::fling
        );

        GameState.world.add(this);
    }

    /**
     * Returns how far the content must move to come back in range: -Y when its Y is above 0, or
     * the gap when Y + max(contentHeight, height) drops below the pane height. With height 100 and
     * content 300, Y = 20 gives -20 and Y = -250 gives 50.
     */
    private float getOverscroll() {
        if (content.getY() > 0) {
            return -content.getY();
        } else if (content.getY() + Math.max(content.getHeight(), getHeight()) < getHeight()) {
            return getHeight() - (content.getY() + Math.max(content.getHeight(), getHeight()));
        }
        return 0;
    }

    private void onDrag(float dragX, float dragY) {
        // Past either end, a drag is scaled by a factor to the fourth power that shrinks as the
        // overscroll grows. With height 100 and Y = 50 the scale is 0.5^4 = 0.0625, so a drag of
        // 16 moves the content by 1.
        if (content.getY() > 0 && dragY > 0) {
            float factor = 1 - content.getY() / getHeight();
            dragY *= factor * factor * factor * factor;
        } else if (content.getY() + Math.max(content.getHeight(), getHeight()) < getHeight() && dragY < 0) {
            float factor = 1 + (content.getY() + Math.max(content.getHeight(), getHeight()) - getHeight()) / getHeight();
            dragY *= factor * factor * factor * factor;
        }
        setContentY(content.getY() + dragY);
        // A drag cancels any inertia; only the fling callback sets velocity again.
        velocity = 0;
    }

    private void setContentY(float y) {
        content.setY(y);
        scrollListeners.notifyScrolled(y);
    }

    private void fling(float velocity) {
        this.velocity = velocity * 50;
        damping = 2.5f;
    }

    @Override
    public void dispose() {
        GameState.world.remove(this);
        super.dispose();
    }

    @Override
    public void onUpdate(float delta) {
        if (!dragger.isDragging()) {
            float overscroll = getOverscroll();
            // Overscroll under half a unit is ignored after rounding. Larger overscroll sets a
            // high damping that kills inertia quickly and closes min(delta*10, 1) of the gap per
            // frame, which is 16% at a delta of 0.016.
            if (Math.round(overscroll) != 0) {
                damping = 100;
                float localDamping = delta * 10;
                setContentY(content.getY() + Math.min(localDamping, 1) * overscroll);
            }
            if (velocity != 0) {
                setContentY(content.getY() + velocity * delta);
                // Each frame velocity is divided by delta*damping+1, which is 1.04 at a delta of
                // 0.016 and a damping of 2.5, and it is zeroed below 0.1.
                velocity *= 1 / (delta * damping + 1);
                if (Math.abs(velocity) < 0.1f) {
                    velocity = 0;
                }
            }
        }
    }

    @Override
    public Group setHeight(float height) {
        dragArea.setHeight(height);
        return super.setHeight(height);
    }

    @Override
    public Group setWidth(float width) {
        dragArea.setWidth(width);
        return super.setWidth(width);
    }

    public void scrollToTop() {
        // Sets Y so that the content's Y + height meets the pane height, giving -200 for content
        // of 300 in a pane of 100; shorter content goes to 0.
        setContentY(-(Math.max(content.getHeight(), getHeight()) - getHeight()));
    }

    /**
     * Blocks only new drag input; inertia and overscroll correction still run in onUpdate.
     */
    public void setScrollEnabled(boolean value) {
        scrollEnabled = value;
    }

    public static class ScrollListenerList extends ListenerList<ScrollListener> {
        public void notifyScrolled(float y) {
            for (ScrollListener listener : this) {
                listener.onScrolled(y);
            }
        }
    }

    public interface ScrollListener {
        void onScrolled(float y);
    }

    private class DragTouchArea extends InteractiveElement implements TouchListener {
        /**
         * hitTest and onTouch can both pass the same event, and comparing it with a copy of the
         * last one keeps the dragger from handling it twice.
         */
        private final TouchEvent lastEvent = new TouchEvent();

        public DragTouchArea() {
            onTouch.add(this);
        }

        private void handleDrag(TouchEvent event) {
            if (scrollEnabled && !event.equals(lastEvent)) {
                if (event.phase == TouchPhase.Begin) {
                    // Touching down stops a fling in progress.
                    velocity = 0;
                }
                dragger.handleTouch(event);
                event.copyTo(lastEvent);
            }
        }

        @Override
        public void dispose() {
            onTouch.remove(this);
            super.dispose();
        }

        @Override
        protected boolean hitTest(TouchEvent touch) {
            if (super.hitTest(touch)) {
                handleDrag(touch);
                // Claims the touch only once the dragger is dragging.
                return dragger.isDragging();
            }
            return false;
        }

        @Override
        public void onTouch(TouchEvent touch) {
            handleDrag(touch);
        }
    }
}
