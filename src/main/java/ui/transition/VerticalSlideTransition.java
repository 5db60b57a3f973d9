/*
 * Slides screens vertically over 0.3 s with quadratic ease-in-out through a shared INSTANCE,
 * playing a sound first. enter moves from from its current y down to the scaled height. exit moves
 * to from the scaled height up to y 0. Each calls done when its tween completes.
 */
package ui.transition;

import animation.FloatTween;

import app.config.GameState;

import app.interpolator.QuadEaseInOut;

import screens.Screen;
import screens.ScreenManager;

public class VerticalSlideTransition implements Transition {

    public static final VerticalSlideTransition INSTANCE = new VerticalSlideTransition();

    private final float duration = 0.3f;

    @Override
    public void enter(Screen from, Screen to, final ScreenManager.Transition done) {
        GameState.profile.play("sounds/page-close-ingame.mp3");

        // Only from's y changes during enter; to stays where it already is.
        GameState.mainStage.tween(to).setDuration(duration).setEasing(QuadEaseInOut.INSTANCE).addListener(new FloatTween(from.getY(), GameState.game.getScaledHeight(), from::setY)).setOnComplete(() -> {
            finishEnter(done, from, to);
        });
    }

    @Override
    public void exit(Screen from, Screen to, final ScreenManager.Transition done) {
        GameState.profile.play("sounds/page-open-ingame.mp3");

        // Example: with a scaled height of 840, to starts at y 840 and reaches 0 after 0.3 s,
        // while from is not moved.
        GameState.mainStage.tween(from).setDuration(duration).setEasing(QuadEaseInOut.INSTANCE).addListener(new FloatTween(GameState.game.getScaledHeight(), 0, to::setY)).setOnComplete(() -> {
            finishExit(done, from, to);
        });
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
