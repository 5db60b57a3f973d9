package drag;

import events.TouchEvent;

/**
 * Detects a drag along one axis: once a pressed pointer has moved further than the threshold
 * along the axis, every move reports the pointer's position on the axis and the step since the
 * previous move; the release reports the last step as the fling velocity.
 */
public class Dragger {
    public enum Axis {
        X,
        Y
    }

    public interface DragListener {
        void onDrag(float position, float delta);
    }

    public interface FlingListener {
        void onFling(float velocity);
    }

    /** A release this long after the last move is no fling. */
    private static final long FLING_TIMEOUT_NANOS = 100_000_000L;

    private final Axis axis;
    private final float threshold;
    private final DragListener dragListener;
    private final FlingListener flingListener;
    private boolean pressed;
    private boolean dragging;
    private float start;
    private float last;
    private float velocity;
    private long lastMoveTime;

    public Dragger(Axis axis, float threshold, DragListener dragListener, FlingListener flingListener) {
        this.axis = axis;
        this.threshold = threshold;
        this.dragListener = dragListener;
        this.flingListener = flingListener;
    }

    public void handleTouch(TouchEvent touch) {
        float position = axis == Axis.X ? touch.x : touch.y;
        switch (touch.phase) {
            case Begin:
                pressed = true;
                dragging = false;
                start = position;
                last = position;
                velocity = 0;
                break;
            case Move:
                if (!pressed) {
                    break;
                }
                if (!dragging && Math.abs(position - start) > threshold) {
                    dragging = true;
                }
                if (dragging) {
                    velocity = position - last;
                    lastMoveTime = System.nanoTime();
                    dragListener.onDrag(position, velocity);
                }
                last = position;
                break;
            case End:
            case Lost:
                pressed = false;
                if (dragging) {
                    dragging = false;
                    flingListener.onFling(System.nanoTime() - lastMoveTime > FLING_TIMEOUT_NANOS ? 0 : velocity);
                }
                break;
            default:
                break;
        }
    }

    public boolean isDragging() {
        return dragging;
    }
}
