/*
 * Cross-fades into and out of a MainMenuScreen through a shared INSTANCE. enter starts the menu's
 * animateIn and fades from out over 0.4 s, starting at its current alpha. exit starts the menu's
 * animateOut and fades to in from 0 to 1 over 0.4 s. Each reports to done when its tween
 * completes.
 */
package ui.transition;

import animation.FloatTween;

import app.config.GameState;

import app.screens.MainMenuScreen;

import screens.Screen;
import screens.ScreenManager;

public class FadeTransition implements Transition {

    public static final FadeTransition INSTANCE = new FadeTransition();

    @Override
    public void enter(Screen from, Screen to, final ScreenManager.Transition done) {
        MainMenuScreen menuScreen = (MainMenuScreen) to;
        menuScreen.animateIn();

        GameState.mainStage.tween(to).setDuration(0.4f).addListener(new FloatTween(from.getAlpha(), 0, from::setAlpha)).setOnComplete(() -> {
            finishEnter(done, from, to);
        });
    }

    @Override
    public void exit(Screen from, Screen to, final ScreenManager.Transition done) {
        MainMenuScreen menuScreen = (MainMenuScreen) from;
        menuScreen.animateOut();

        GameState.mainStage.tween(from).setDuration(0.4f).addListener(new FloatTween(0, 1, to::setAlpha)).setOnComplete(() -> {
            finishExit(done, from, to);
        });
    }

    private void finishEnter(final ScreenManager.Transition done, Screen from, Screen to) {
        done.onFinish(from, to, this);
    }

    private void finishExit(final ScreenManager.Transition done, Screen from, Screen to) {
        done.onFinish(from, to, this);
    }

    @Override
    public boolean isAnimated() {
        return TransitionDefaults.isAnimated(this);
    }
}
