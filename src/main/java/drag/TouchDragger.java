package drag;

import events.TouchEvent;
import events.TouchPhase;

/**
 * Hands every press and every move of a pressed pointer to the listener at once, with no
 * threshold: a tap jumps, a drag follows the pointer.
 */
public class TouchDragger {
    public interface TouchDragListener {
        void onTouchDrag(TouchEvent touch);
    }

    private final TouchDragListener listener;
    private boolean pressed;

    public TouchDragger(TouchDragListener listener) {
        this.listener = listener;
    }

    public void handleTouch(TouchEvent touch) {
        if (touch.phase == TouchPhase.Begin) {
            pressed = true;
        } else if (touch.phase != TouchPhase.Move) {
            if (touch.phase != TouchPhase.Hover) {
                pressed = false;
            }
            return;
        }
        if (pressed) {
            listener.onTouchDrag(touch);
        }
    }
}
