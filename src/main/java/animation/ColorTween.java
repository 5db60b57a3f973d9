package animation;

import color.ColorUtils;
import java.util.function.IntConsumer;

/**
 * Blends a packed colour channel by channel, alpha included, from one colour to another.
 */
public class ColorTween implements TweenListener {
    private final int from;
    private final int to;
    private final IntConsumer setter;

    public ColorTween(int from, int to, IntConsumer setter) {
        this.from = from;
        this.to = to;
        this.setter = setter;
    }

    @Override
    public void onProgress(float progress) {
        // The channel readers pair up as fromRgba packs them, so each byte moves on its own.
        setter.accept(ColorUtils.adjustColor(from,
                ColorUtils.blueOf(to) - ColorUtils.blueOf(from),
                ColorUtils.greenOf(to) - ColorUtils.greenOf(from),
                ColorUtils.redOf(to) - ColorUtils.redOf(from),
                ColorUtils.alphaOf(to) - ColorUtils.alphaOf(from),
                progress));
    }
}
