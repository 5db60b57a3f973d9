/*
 * Fades the outgoing screen out on top of the incoming one, through a shared INSTANCE. exit plays
 * a sound and raises from to the front. It then waits out a 0.1 s tween that has no listeners,
 * fades from linearly from alpha 1 to 0 over 0.5 s, and tells done. enter is empty.
 */
package ui.transition;

import animation.FloatTween;

import app.config.GameState;

import app.interpolator.LinearEase;

import screens.Screen;
import screens.ScreenManager;

public class FrontFadeTransition implements Transition {

    public static final FrontFadeTransition INSTANCE = new FrontFadeTransition();

    private void fadeOut(Screen front, final ScreenManager.Transition done, Screen to) {
        GameState.mainStage.tween(front).setEasing(LinearEase.INSTANCE).setDuration(0.5f).addListener(new FloatTween(1, 0, front::setAlpha)).setOnComplete(() -> {
            finishExit(done, front, to);
        });
    }

    @Override
    public void enter(Screen from, Screen to, final ScreenManager.Transition done) {
    }

    @Override
    public void exit(Screen from, Screen to, final ScreenManager.Transition done) {
        GameState.profile.play("sounds/page-open-ingame.mp3");

        // Raising from keeps it drawn over to while it fades.
        from.bringToFront();

        // This tween changes no property; it only delays the fade by 0.1 s.
        GameState.mainStage.tween(from).setDuration(0.1f).setEasing(LinearEase.INSTANCE).setOnComplete(() -> {
            fadeOut(from, done, to);
        });
    }

    private void finishExit(final ScreenManager.Transition done, Screen from, Screen to) {
        done.onFinish(from, to, this);
    }

    @Override
    public boolean isAnimated() {
        return TransitionDefaults.isAnimated(this);
    }
}
