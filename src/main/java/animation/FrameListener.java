package animation;

import java.util.function.IntConsumer;

/**
 * Turns tween progress into a frame index, from the start frame up to frameCount; at progress 1
 * it reports frameCount itself, which the receiver clamps.
 */
public class FrameListener implements TweenListener {
    private final int startFrame;
    private final int frameCount;
    private final IntConsumer onFrame;

    public FrameListener(int startFrame, int frameCount, IntConsumer onFrame) {
        this.startFrame = startFrame;
        this.frameCount = frameCount;
        this.onFrame = onFrame;
    }

    @Override
    public void onProgress(float progress) {
        onFrame.accept(startFrame + (int) ((frameCount - startFrame) * progress));
    }
}
