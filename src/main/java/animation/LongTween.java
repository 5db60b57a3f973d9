package animation;

import java.util.function.LongConsumer;

/**
 * Moves a long from one value to another as the tween progresses, truncating between steps.
 */
public class LongTween implements TweenListener {
    private final long from;
    private final long to;
    private final LongConsumer setter;

    public LongTween(long from, long to, LongConsumer setter) {
        this.from = from;
        this.to = to;
        this.setter = setter;
    }

    @Override
    public void onProgress(float progress) {
        setter.accept(from + (long) ((to - from) * (double) progress));
    }
}
