/*
 * Animates a screen being placed into a TradeScreen at a fixed index. exit moves the incoming
 * screen into the container at that index and fades it in over 0.5 s. enter runs the outgoing
 * CardListView's progress from 0 to 1 over 0.3 s and, unless keepVisible is set, also fades and
 * shrinks it. It then re-enables the container's input and refreshes its badges before telling
 * done.
 */
package ui.transition;

import animation.FloatTween;

import app.chat.TradeScreen;

import app.config.GameState;

import app.screens.CardListView;

import screens.Screen;
import screens.ScreenManager;

import tweens.Tween;

public class ContainerAddTransition implements Transition {

    private final TradeScreen container;
    private final int index;
    private final boolean keepVisible;

    public ContainerAddTransition(TradeScreen container, int index, boolean keepVisible) {
        this.container = container;
        this.index = index;
        this.keepVisible = keepVisible;
    }

    @Override
    public void enter(Screen from, Screen to, final ScreenManager.Transition done) {
        // enter only works when from is a CardListView; any other screen fails the cast.
        CardListView list = (CardListView) from;
        Tween tween = GameState.mainStage.tween(list).setDuration(0.3f).
                addListener(new FloatTween(0, 1, list::setProgress)).
                setOnComplete(() -> finishEnter(done, from, to));
        // These listeners join the same tween, so the fade and the shrink to scale 0.01 end with
        // the progress at 0.3 s.
        if (!keepVisible) {
            tween.addListener(new FloatTween(1, 0, list::setAlpha)).
                    addListener(new FloatTween(list.getScaleX(), 0.01f, list::setScale));
        }
    }

    @Override
    public void exit(Screen from, Screen to, final ScreenManager.Transition done) {
        // Detaching first means container.add always receives an unparented screen, which it
        // places at index.
        to.removeFromParent();
        container.add(to, index);

        GameState.mainStage.tween(to).setDuration(0.5f).addListener(new FloatTween(0, 1, to::setAlpha)).setOnComplete(() -> {
            finishExit(done, from, to);
        });
    }

    private void finishExit(final ScreenManager.Transition done, Screen from, Screen to) {
        done.onFinish(from, to, this);
    }

    private void finishEnter(final ScreenManager.Transition done, Screen from, Screen to) {
        // Input and badges are updated only after the tween completes, before done is told.
        container.enableInput();
        container.refreshBadges();
        done.onFinish(from, to, this);
    }

    @Override
    public boolean isAnimated() {
        return false;
    }
}
