/*
 * Slides a page screen vertically over a dimming ClosablePage, playing a sound at each step. exit
 * adds a new overlay to from and fades it in, while to moves with BackEaseOut from off-screen to
 * its current y. enter fades out and removes the overlay, while from moves with BackEaseIn
 * off-screen. fromTop picks the side: above the view at minus the screen height, or below it at
 * the scaled height. page links the calls, so exit must come first on the same instance.
 */
package ui.transition;

import animation.FloatTween;

import app.config.GameState;

import app.interpolator.BackEaseIn;
import app.interpolator.BackEaseOut;

import screens.Screen;
import screens.ScreenManager;

public class PageSlideTransition implements Transition {

    private ClosablePage page;

    private final boolean fromTop;

    private final float duration;

    public PageSlideTransition() {
        this(false);
    }

    public PageSlideTransition(boolean fromTop) {
        this(fromTop, 0.3f);
    }

    public PageSlideTransition(boolean fromTop, float duration) {
        this.fromTop = fromTop;
        this.duration = duration;
    }

    @Override
    public void enter(Screen from, Screen to, final ScreenManager.Transition done) {
        GameState.profile.play("sounds/quests-rise-up.mp3");

        GameState.mainStage.tween(page).setDuration(duration).addListener(new FloatTween(page.getAlpha(), 0, page::setAlpha)).setOnComplete(page::removeFromParent);

        // Example: with fromTop false and a scaled height of 840, from goes from its y to 840.
        // With fromTop true and a height of 300, it goes to -300.
        GameState.mainStage.tween(from).setDuration(duration).setEasing(BackEaseIn.INSTANCE).addListener(new FloatTween(from.getY(), (fromTop ? -from.getHeight() : GameState.game.getScaledHeight()), from::setY)).setOnComplete(() -> {
            finishEnter(done, from, to);
        });
    }

    @Override
    public void exit(Screen from, Screen to, final ScreenManager.Transition done) {
        GameState.profile.play("sounds/page-open-ingame.mp3");

        from.add(page = new ClosablePage());
        GameState.mainStage.tween(page).setDuration(duration).addListener(new FloatTween(0, 1, page::setAlpha));

        // The target is to's y read before the tween starts, so the screen lands where it was laid
        // out. The trailing update(0) applies the off-screen start value right away.
        GameState.mainStage.tween(to).setDuration(duration).setEasing(BackEaseOut.INSTANCE).addListener(new FloatTween((fromTop ? -to.getHeight() : GameState.game.getScaledHeight()), to.getY(), to::setY)).setOnComplete(() -> {
            finishExit(done, from, to);
        }).update(0);
    }

    private void finishEnter(final ScreenManager.Transition done, Screen from, Screen to) {
        done.onFinish(from, to, this);
    }

    private void finishExit(final ScreenManager.Transition done, Screen from, Screen to) {
        done.onFinish(from, to, this);
    }

    @Override
    public boolean isAnimated() {
        return false;
    }
}
