package ui.transition;

import animation.FloatTweenAction;

import app.config.GameState;

import screens.Screen;
import screens.ScreenManager;

import tweens.Tween;

public class HorizontalSlideTransition implements Transition {

    public static final HorizontalSlideTransition INSTANCE = new HorizontalSlideTransition();

    private final float duration = 0.3f;

    @Override
    public void enter(Screen from, Screen to, final ScreenManager.Transition done) {
        GameState.profile.playSound("sounds/page-close-ingame.mp3");

        // The returning screen slides from its current X back to 0.
        Tween tween = GameState.mainStage.tween(to).setDuration(duration).addListener(new FloatTweenAction(to.getX(), 0, to::setX)).setOnComplete(() -> {
            finishEnter(done, from, to);
        });
        // from may be null, and then only the returning screen moves. Otherwise it moves right by
        // the game width, for example from 0 to 640 in a 640-wide game.
        if (from != null) {
            tween.addListener(new FloatTweenAction(from.getX(), GameState.game.getWidth(), from::setX));
        }
    }

    @Override
    public void exit(Screen from, Screen to, final ScreenManager.Transition done) {
        GameState.profile.playSound("sounds/page-open-ingame.mp3");

        // The new screen enters from the right edge and stops at X 0.
        Tween tween = GameState.mainStage.tween(from).setDuration(duration).addListener(new FloatTweenAction(GameState.game.getWidth(), 0, to::setX)).setOnComplete(() -> {
            finishExit(done, from, to);
        });
        // Any outgoing screen leaves to the left, to the negative game width.
        if (from != null) {
            tween.addListener(new FloatTweenAction(from.getX(), -GameState.game.getWidth(), from::setX));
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
