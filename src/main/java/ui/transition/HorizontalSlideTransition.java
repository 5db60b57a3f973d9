/*
 * Slides screens horizontally over 0.3 s through a shared INSTANCE, playing a sound first. enter
 * moves to from its current x to 0 and, when from is present, pushes from to the right edge at the
 * scaled width. exit moves to from the scaled width to 0 and pushes from left to minus the scaled
 * width. Each calls done when its tween completes.
 */
package ui.transition;

import animation.FloatTween;

import app.config.GameState;

import screens.Screen;
import screens.ScreenManager;

import tweens.Tween;

public class HorizontalSlideTransition implements Transition {

    public static final HorizontalSlideTransition INSTANCE = new HorizontalSlideTransition();

    private final float duration = 0.3f;

    @Override
    public void enter(Screen from, Screen to, final ScreenManager.Transition done) {
        GameState.profile.play("sounds/page-close-ingame.mp3");

        // All listeners ride this one tween, so both screens move in step and finish together.
        Tween tween = GameState.mainStage.tween(to).setDuration(duration).addListener(new FloatTween(to.getX(), 0, to::setX)).setOnComplete(() -> {
            finishEnter(done, from, to);
        });
        // A null from only skips its own slide; to still moves and done is still called.
        if (from != null) {
            tween.addListener(new FloatTween(from.getX(), GameState.game.getScaledWidth(), from::setX));
        }
    }

    @Override
    public void exit(Screen from, Screen to, final ScreenManager.Transition done) {
        GameState.profile.play("sounds/page-open-ingame.mp3");

        // Example: with a scaled width of 640, to runs from x 640 to 0 while from runs from 0 to
        // -640, so the two screens stay one width apart.
        Tween tween = GameState.mainStage.tween(from).setDuration(duration).addListener(new FloatTween(GameState.game.getScaledWidth(), 0, to::setX)).setOnComplete(() -> {
            finishExit(done, from, to);
        });
        if (from != null) {
            tween.addListener(new FloatTween(from.getX(), -GameState.game.getScaledWidth(), from::setX));
        }
    }

    private void finishExit(final ScreenManager.Transition done, Screen from, Screen to) {
        done.onFinish(from, to, this);
    }

    private void finishEnter(final ScreenManager.Transition done, Screen from, Screen to) {
        done.onFinish(from, to, this);
    }

    @Override
    public boolean isAnimated() {
        return TransitionDefaults.isAnimated(this);
    }
}
