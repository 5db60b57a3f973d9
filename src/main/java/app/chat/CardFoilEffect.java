/*
 * Runs an endless loop of gloss flashes on one texture, placed on the edges of a rectangle given
 * as a corner plus X and Y ranges. placeAndFlash grows and spins the gloss in, shrinkThenRestart
 * shrinks and fades it, and scheduleNextFlash waits 1 to 5 seconds before placeAndFlash runs
 * again. Each step starts only from the previous tween's completion callback. reset asks the stage
 * to kill the image's tweens and hides it.
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import render.BlendMode;
import app.interpolator.LinearEase;
import animation.FloatTween;
import app.ui.Group;
import app.ui.TextureImage;

public class CardFoilEffect extends Group {

    private final TextureImage foilImage;
    private final float minX;
    private final float minY;
    private final float rangeX;
    private final float rangeY;

    public CardFoilEffect(float minX, float minY, float rangeX, float rangeY) {
        foilImage = new TextureImage(GameState.assets.load(Assets.sharedTheme).find("card-foil-gloss"));
        foilImage.setMode(BlendMode.Screen);
        foilImage.setPivot(0.5f, 0.5f);
        foilImage.setVisible(false);
        this.add(foilImage);
        this.minX = minX;
        this.minY = minY;
        this.rangeX = rangeX;
        this.rangeY = rangeY;
    }

    private void shrinkThenRestart() {
        final CardFoilEffect self = this;
        GameState.mainStage.tween(foilImage)
                .setDuration(0.5f)
                .setEasing(LinearEase.INSTANCE)
                .addListener(new FloatTween(foilImage.getScaleX(), 0.1f, foilImage::setScale))
                .addListener(new FloatTween(foilImage.getRotation(), foilImage.getRotation() * 2, foilImage::setRotation))
                .addListener(new FloatTween(foilImage.getAlpha(), 0, foilImage::setAlpha))
                .setOnComplete(self::scheduleNextFlash);
    }

    private void scheduleNextFlash() {
        GameState.mainStage.tween(foilImage)
                .setDuration((float) Math.random() * 4.0f + 1.0f)
                .setEasing(LinearEase.INSTANCE)
                .setOnComplete(() -> this.placeAndFlash());
    }

    public void placeAndFlash() {
        // One draw picks an edge with equal odds; for example 0.6 picks the top edge, with X
        // random across rangeX and Y fixed at minY.
        final double which = Math.random();
        if (which < 0.25) {
            // left
            foilImage.setX(minX);
            // Left and right edges fix X and pick a random Y within rangeY.
            foilImage.setY(minY + (float) Math.random() * rangeY);
        } else if (which < 0.50) {
            // right
            foilImage.setX(minX + rangeX);
            foilImage.setY(minY + (float) Math.random() * rangeY);
        } else if (which < 0.75) {
            // top
            foilImage.setX(minX + (float) Math.random() * rangeX);
            foilImage.setY(minY);
        } else {
            // bottom
            foilImage.setX(minX + (float) Math.random() * rangeX);
            foilImage.setY(minY + rangeY);
        }
        // Restores the alpha, which the previous fade-out left at 0.
        foilImage.setAlpha(1.0f);
        foilImage.setVisible(true);
        final CardFoilEffect self = this;
        GameState.mainStage.tween(foilImage)
                .setDuration(0.5f)
                .setEasing(LinearEase.INSTANCE)
                .addListener(new FloatTween(0.1f, 1.0f, foilImage::setScale))
                .addListener(new FloatTween(0, 27.000002f, foilImage::setRotation))
                .setOnComplete(() -> {
                    self.shrinkThenRestart();
                });
    }

    public void reset() {
        // The loop advances only through tween completion callbacks, so this kill call is what
        // ends the cycle.
        GameState.mainStage.kill(foilImage);
        foilImage.setVisible(false);
    }
}
