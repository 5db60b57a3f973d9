package animation;

import java.util.function.IntConsumer;

/**
 * Moves an int from one value to another as the tween progresses, truncating between steps.
 */
public class IntTween implements TweenListener {
    private final int from;
    private final int to;
    private final IntConsumer setter;

    public IntTween(int from, int to, IntConsumer setter) {
        this.from = from;
        this.to = to;
        this.setter = setter;
    }

    @Override
    public void onProgress(float progress) {
        setter.accept(from + (int) ((to - from) * progress));
    }
}
