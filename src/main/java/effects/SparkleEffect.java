/*
 * Scatters sprites of one shared decal texture around a point. burst spawns count sprites at
 * random offsets within a square of side size, doubling size and quadrupling count when big is
 * set. Each sprite gets a random rotation, multiply blending and a 4-second alpha fade, and only
 * small sprites also grow from half to full scale.
 */
package effects;

import app.config.GameState;
import app.deck.Assets;
import app.ui.Group;
import app.ui.TextureImage;
import atlas.TextureWidget;
import render.BlendMode;
import animation.FloatTween;
import tweens.Tween;
import ui.layout.Widget;

/**
 * Sparkle effect.
 */
public class SparkleEffect extends Group {

    private final Widget texture;

    public SparkleEffect() {
        this.texture = new TextureWidget(GameState.assets.load(Assets.bloodDecal));
    }

    private void spawnSparkle(float x, float y, boolean big) {
        final TextureImage sparkle = new TextureImage(texture);
        sparkle.setPosition(x, y);
        sparkle.setRotation((float) Math.random() * 360f);
        sparkle.setMode(BlendMode.Multiply);
        add(sparkle);

        final Tween tween = GameState.activeStage.tween(sparkle)
                .setDuration(4)
                .addListener(new FloatTween(1, 0, sparkle::setAlpha));

        if (!big) {
            tween.addListener(new FloatTween(0.5f, 1f, sparkle::setScale));
        }
    }

    public void burst(float x, float y, float size, int count, boolean big) {

        if (big) {
            size *= 2;
            count = 4 * count;
        }

        for (int i = 0; i < count; ++i) {
            // Each offset is in (-0.5, 0.5], and then it is scaled by size.
            final float deltaX = 0.5f - (float) Math.random();
            final float deltaY = 0.5f - (float) Math.random();
            spawnSparkle(deltaX * size + x, deltaY * size + y, big);
        }
    }
}
