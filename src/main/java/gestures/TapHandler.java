package gestures;

import app.config.GameState;
import events.TouchEvent;
import events.TouchPhase;

/**
 * Detects a long press: the listener hears onPress when a pointer goes down, and transmute once
 * the pointer has been held 0.6 s without moving more than 16 px. A release, a lost touch or a
 * larger move before then cancels it.
 */
public class TapHandler {
    public interface TapListener {
        default void onPress() {
        }

        void transmute();
    }

    private static final float HOLD_SECONDS = 0.6f;
    private static final float MOVE_TOLERANCE = 16f;

    private final TapListener listener;
    private boolean pressed;
    private float pressX;
    private float pressY;

    public TapHandler(TapListener listener) {
        this.listener = listener;
    }

    public void handleTouch(TouchEvent event) {
        if (event.phase == TouchPhase.Begin) {
            pressed = true;
            pressX = event.x;
            pressY = event.y;
            listener.onPress();
            GameState.mainStage.tween(this).setDuration(HOLD_SECONDS).setOnComplete(this::held);
        } else if (event.phase == TouchPhase.Move) {
            if (pressed && (Math.abs(event.x - pressX) > MOVE_TOLERANCE || Math.abs(event.y - pressY) > MOVE_TOLERANCE)) {
                cancel();
            }
        } else if (event.phase == TouchPhase.End || event.phase == TouchPhase.Lost) {
            cancel();
        }
    }

    private void cancel() {
        if (pressed) {
            pressed = false;
            GameState.mainStage.kill(this);
        }
    }

    private void held() {
        if (pressed) {
            pressed = false;
            listener.transmute();
        }
    }
}
