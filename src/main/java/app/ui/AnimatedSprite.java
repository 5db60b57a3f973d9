/*
 * Shows a frame-by-frame sprite as one image child whose texture is looked up in the config's
 * atlas by a zero-padded frame name. startAnimation runs a linear tween on that image, and its
 * frame listener calls onFrame to swap the texture; completion clears the animating flag.
 * setConfig, which the constructor also runs, resets to frame 0 and kills the image's tween, so a
 * new config can be set mid-animation.
 */
package app.ui;

import animation.FrameListener;
import app.interpolator.LinearEase;
import render.BlendMode;
import tweens.TweenManager;
import ui.layout.Widget;
import ui.layout.WidgetRegistry;

public class AnimatedSprite extends Group {

    private final TweenManager tweener;
    private AnimationConfig config;

    private TextureImage image;
    private int frameIndex;
    private boolean animating;

    public AnimatedSprite(TweenManager tweener, AnimationConfig config) {
        this.tweener = tweener;
        setConfig(config);
    }

    /**
     * Pads frameIndex to four digits after the prefix: with prefix "walk", frame 7 gives
     * "walk0007" and frame 123 gives "walk0123"; 10000 and above throws.
     */
    private String frameName() {
        if (frameIndex < 10) {
            return config.framePrefix + "000" + frameIndex;
        } else if (frameIndex < 100) {
            return config.framePrefix + "00" + frameIndex;
        } else if (frameIndex < 1000) {
            return config.framePrefix + "0" + frameIndex;
        } else if (frameIndex < 10000) {
            return config.framePrefix + frameIndex;
        } else {
            throw new IllegalArgumentException("Insane frame for sprite animation: " + frameIndex);
        }
    }

    public void startAnimation() {
        animating = true;
        final var anim = this;
        // The tween lasts frameCount divided by frameDuration, so 12 frames with frameDuration 2
        // give 6, and the listener starts counting from the current frameIndex.
        tweener.tween(image)
                .setEasing(LinearEase.INSTANCE)
                .setOnComplete(() -> anim.onFinished())
                .setDuration(config.frameCount / config.frameDuration)
                .addListener(new FrameListener(frameIndex, config.frameCount, this::onFrame));
    }

    /**
     * Callback to update the texture being rendered.
     * @param frameIndex the current frame index
     */
    public void onFrame(int frameIndex) {
        // Clamps indices past the end to the last frame: with frameCount 12, index 12 shows frame
        // 11.
        this.frameIndex = frameIndex >= config.frameCount ? config.frameCount - 1 : frameIndex;
        image.setTexture(currentRegion());
    }

    public void setConfig(AnimationConfig config) {
        this.config = config;
        frameIndex = 0;
        // The first call, from the constructor, creates and adds the image; later calls reuse it,
        // call tweener.kill on it and clear animating directly.
        if (image == null) {
            image = new TextureImage(currentRegion());
            add(image);
        } else {
            tweener.kill(image);
            animating = false;
            image.setTexture(currentRegion());
        }
        image.setPivot(config.pivotX, config.pivotY);
    }

    private Widget currentRegion() {
        return config.atlas.find(frameName());
    }

    private void onFinished() {
        animating = false;
    }

    public AnimationConfig getConfig() {
        return config;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setColor(BlendMode blend) {
        image.setMode(blend);
    }

    public void setTint(int color) {
        image.setColor(color);
    }

    public void setInvertHit(boolean invertHit) {
        image.setInvertHit(invertHit);
    }

    @Override
    public boolean hitTest(float x, float y) {
        return image.hitTest(x, y);
    }

    public static class AnimationConfig {

        public String framePrefix;
        public WidgetRegistry atlas;
        public int frameCount;
        public float frameDuration = 1f;
        public float pivotX;
        public float pivotY;

    }


}
