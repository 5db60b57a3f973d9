package animation;

import ui.listeners.FloatUpdateListener;

/**
 * Moves a float from one value to another as the tween progresses.
 */
public class FloatTween implements TweenListener {
    private final float from;
    private final float to;
    private final FloatUpdateListener setter;

    public FloatTween(float from, float to, FloatUpdateListener setter) {
        this.from = from;
        this.to = to;
        this.setter = setter;
    }

    @Override
    public void onProgress(float progress) {
        setter.onUpdate(from + (to - from) * progress);
    }
}
