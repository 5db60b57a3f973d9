/*
 * Routes input events by type: touches and hovers go through a top-down walk of interactive
 * elements, scrolls go to the element hovered by the same pointer, keys go to the focused element,
 * and mouse commands go bottom-up to every element with mouse listeners. Per pointer id it keeps
 * the current pressed and hover element as weak references, so a dropped element can be collected
 * and simply reads back as null. A pressed element that stops being the recorded target during a
 * walk is sent a separate Lost touch afterwards.
 */
package com.valdarix.scenegraph.ui;

import events.CommandEvent;
import events.Event;
import events.KeyEvent;
import events.ScrollEvent;
import events.TouchEvent;
import events.TouchPhase;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class TouchDispatcher extends InteractiveElement {

    private final TouchEvent reusableEvent = new TouchEvent();
    private final Map<Long, WeakReference<InteractiveElement>> pressedTargets = new HashMap<>();
    private final Map<Long, WeakReference<InteractiveElement>> hoverTargets = new HashMap<>();

    /**
     * Null when the id has no entry or the element was already collected.
     */
    private InteractiveElement findHoverTarget(long id) {
        WeakReference<InteractiveElement> reference = hoverTargets.get(id);
        if (reference == null) return null;
        return reference.get();
    }

    private InteractiveElement findPressedTarget(long id) {
        WeakReference<InteractiveElement> reference = pressedTargets.get(id);
        if (reference == null) return null;
        return reference.get();
    }

    /**
     * Reports true only when the element has mouse listeners to receive the event.
     */
    private static boolean dispatchMouseTo(CommandEvent event, InteractiveElement element) {
        if (element.onMouse.size() > 0) {
            element.onMouse.dispatchSelect(event);
            return true;
        } else {
            return false;
        }
    }

    private void dispatchKey(KeyEvent event) {
        // With no focused element, the key goes to this dispatcher's own listeners.
        if (getFocusedElement() == null) {
            onKey.dispatchInput(event);
        } else {
            getFocusedElement().onKey.dispatchInput(event);
        }
    }

    private void dispatchScroll(ScrollEvent event) {
        // Scrolls are dropped when this pointer hovers nothing.
        InteractiveElement hoverTarget = findHoverTarget(event.id);
        if (hoverTarget != null) {
            event.target = hoverTarget;
            hoverTarget.onScroll.dispatchDrag(event);
        }
    }

    private void dispatchTouch(TouchEvent event) {
        if (event.phase == TouchPhase.Hover) {
            InteractiveElement hoverTarget = findHoverTarget(event.id);
            visitTopDown(InteractiveElement.class, target -> hoverVisit(event, hoverTarget, target));
        } else {
            // Captured before the walk so it can be compared with the map once the walk has
            // updated it.
            InteractiveElement pressedTarget = findPressedTarget(event.id);
            visitTopDown(InteractiveElement.class, target -> touchVisit(event, pressedTarget, target));

            // Send touch lost event
            if (pressedTarget != null && pressedTarget != findPressedTarget(event.id)) {
                // Copied into the reusable event so the original event's phase stays untouched for
                // its other receivers.
                event.copyTo(reusableEvent);
                reusableEvent.phase = TouchPhase.Lost;
                pressedTarget.onTouch.dispatchTouch(reusableEvent);
            }
            // End forgets the target once it got the event, so the next press starts fresh.
            if (event.phase == TouchPhase.End) {
                pressedTargets.remove(event.id);
            }
        }
    }

    /**
     * The old target is told it lost hover before the new one gains it, so the same element
     * staying under the pointer gets false then true on each move. If the element fails the checks
     * and is the current hover target, the entry is removed and it gets a single false.
     */
    private boolean updateHover(TouchEvent event, InteractiveElement oldTarget, InteractiveElement newTarget) {
        if (canReceive(newTarget, event)) {
            if (oldTarget != null) {
                oldTarget.onHover.dispatchHover(oldTarget, false);
            }
            hoverTargets.put(event.id, new WeakReference<>(newTarget));
            newTarget.onHover.dispatchHover(newTarget, true);
            newTarget.onTouch.dispatchTouch(event);
            return true;
        }

        if (newTarget == oldTarget) {
            hoverTargets.remove(event.id);
            newTarget.onHover.dispatchHover(newTarget, false);
        }
        return false;
    }

    /**
     * Re-records only when the target changes. When the recorded element itself fails the checks,
     * its entry is removed, which dispatchTouch then reports to it as Lost.
     */
    private boolean updateTouchTarget(TouchEvent event, InteractiveElement oldTarget, InteractiveElement newTarget) {
        if (canReceive(newTarget, event)) {
            if (newTarget != oldTarget) {
                pressedTargets.put(event.id, new WeakReference<>(newTarget));
            }
            newTarget.onTouch.dispatchTouch(event);
            return true;
        }

        if (newTarget == oldTarget) {
            pressedTargets.remove(event.id);
        }
        return false;
    }

    public void dispatch(Event event) {
        if (event instanceof TouchEvent) {
            dispatchTouch((TouchEvent) event);
        } else if (event instanceof ScrollEvent) {
            dispatchScroll((ScrollEvent) event);
        } else if (event instanceof KeyEvent) {
            dispatchKey((KeyEvent) event);
        } else if (event instanceof CommandEvent) {
            dispatchMouse((CommandEvent) event);
        }
    }

    private boolean canReceive(InteractiveElement element, TouchEvent event) {
        // The && chain means hitTest runs only for elements that are touchable, visible and
        // interactive.
        return element.isTouchable() && element.isVisibleCombined() && element.isInteractiveCombined() && element.hitTest(event);
    }

    private boolean hoverVisit(TouchEvent event, InteractiveElement hoverTarget, InteractiveElement target) {
        return updateHover(event, hoverTarget, target);
    }

    private boolean touchVisit(TouchEvent event, InteractiveElement pressedTarget, InteractiveElement target) {
        return updateTouchTarget(event, pressedTarget, target);
    }

    private void dispatchMouse(CommandEvent event) {
        // Each element's visitor result is true only when it had mouse listeners.
        visitBottomUp(InteractiveElement.class, target -> dispatchMouseTo(event, target));
    }
}
