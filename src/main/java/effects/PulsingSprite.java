/*
 * Sprite that takes its texture from the main theme atlas, fades in over 0.4 seconds and only then
 * adds itself to GameState.world, and that leaves the world before fading out over one second.
 * onUpdate builds its alpha from a phase that keeps growing, and the fade tweens write to the same
 * alpha through setAlpha.
 */
package effects;

import animation.FloatTween;
import app.config.GameState;
import app.deck.Assets;
import app.deck.Palette;
import app.ui.TextureImage;
import tweens.Tween;
import ui.listeners.FloatUpdateListener;

public class PulsingSprite extends TextureImage implements FloatUpdateListener {

    private float phase;

    public PulsingSprite() {
        super(GameState.assets.load(Assets.mainTheme).find("dol"));
        setColor(Palette.paletteColor115);
    }

    public void fadeOut(boolean dispose) {
        GameState.world.remove(this);

        // Each fade starts a new tween on this sprite through the main stage.
        Tween tween = GameState.mainStage.tween(this);
        tween.setDuration(1.0f);
        // The fade starts from the current alpha rather than 1, so a fade-out that begins in the
        // middle of a flicker does not jump.
        tween.addListener(new FloatTween(getAlpha(), 0, this::setAlpha));

        if (dispose) {
            // Without dispose, the faded sprite stays in its parent at alpha 0.
            tween.setOnComplete(this::removeFromParent);
        }
    }

    // Flickers the alpha between 0.7 and 1.0 at a slightly random rate.
    @Override
    public void onUpdate(float delta) {
        // The phase rate is redrawn on every call in [0.5, 1.0) radians per unit of delta, because
        // Math.random is in [0, 1).
        phase += (0.5 * (1.0 + Math.random())) * delta;
        // This maps cos onto 0..1: a phase of 0 gives a = 1 and alpha 1.0, and a phase of pi gives
        // a = 0 and alpha 0.7.
        float a = (1.0f + (float)Math.cos(phase)) * 0.5f;
        setAlpha(0.7f + 0.3f * a);
    }

    public void fadeIn() {
        Tween tween = GameState.mainStage.tween(this);
        tween.setDuration(0.4f);
        tween.addListener(new FloatTween(0, 1, this::setAlpha));
        tween.setOnComplete(this::onFadeInComplete);
    }

    public void onFadeInComplete() {
        GameState.world.add(this);
    }
}
