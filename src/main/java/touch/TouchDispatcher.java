package touch;

import events.TouchEvent;
import events.TouchPhase;
import ui.listeners.TouchListener;

/**
 * Passes a touch on to its listener only when the pointer is released, so a tap reaches it once.
 */
public class TouchDispatcher implements TouchListener {
    private final TouchListener listener;

    public TouchDispatcher(TouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTouch(TouchEvent event) {
        if (event.phase == TouchPhase.End) {
            listener.onTouch(event);
        }
    }
}
