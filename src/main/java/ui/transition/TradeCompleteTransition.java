/*
 * Plays the trade-complete effect. exit adds a dimming ClosablePage to from, launches a rarity
 * stamp on the UI root, and fades the overlay and to in over 0.5 s before calling done. Over 0.5 s
 * the stamp rotates 45 degrees, drops from alpha 1 to 0.5 and shrinks from scale 4 to 1; it then
 * fades to 0 over another 0.5 s and is removed. enter fades out and removes the overlay, while the
 * outgoing CardListView runs its progress to 1 and fades and shrinks over 0.3 s. page is set by
 * exit and read by enter.
 */
package ui.transition;

import animation.FloatTween;

import app.chat.CardRarityFrame;

import app.config.GameState;

import app.interpolator.LinearEase;

import app.screens.CardListView;

import app.ui.Group;

import game.Rarity;

import screens.Screen;
import screens.ScreenManager;

public class TradeCompleteTransition implements Transition {

    private ClosablePage page;
    private final Rarity style;

    public TradeCompleteTransition(Rarity style) {
        this.style = style;
    }

    /**
     * The stamp is placed in a fixed 640 by 840 design space rather than the scaled size: 0.475 ×
     * 640 = 304 on x and 0.42 × 840 = 352.8 on y.
     */
    private void animateStamp(Group overlay) {
        CardRarityFrame glow = new CardRarityFrame();
        glow.setX(getDesignWidth() * 0.475f);
        glow.setY(getDesignHeight() * 0.42f);
        overlay.add(glow);
        glow.setRarity(style);

        // One linear tween drives rotation, alpha and scale, so all three finish together before
        // the fade-out starts.
        GameState.mainStage.tween(glow).setDuration(0.5f).setEasing(LinearEase.INSTANCE).
                addListener(new FloatTween(glow.getRotation(), glow.getRotation() + 45f, glow::setRotation)).
                addListener(new FloatTween(1, 0.5f, glow::setAlpha)).
                addListener(new FloatTween(4, 1, glow::setScale)).
                setOnComplete(() -> removeStamp(glow));

        GameState.profile.play("sounds/trade-complete.mp3");
    }

    @Override
    public void enter(Screen from, Screen to, final ScreenManager.Transition done) {
        // The overlay fades from whatever alpha it holds, so an unfinished fade-in still ends at
        // 0.
        GameState.mainStage.tween(page).setDuration(0.3f).addListener(new FloatTween(page.getAlpha(), 0, page::setAlpha)).setOnComplete(page::removeFromParent);

        // enter works only when from is a CardListView.
        CardListView list = (CardListView) from;
        GameState.mainStage.tween(list).setDuration(0.3f).
                addListener(new FloatTween(0, 1, list::setProgress)).
                addListener(new FloatTween(1, 0, list::setAlpha)).
                addListener(new FloatTween(list.getScaleX(), 0.01f, list::setScale)).
                setOnComplete(() -> finishEnter(done, from, to));
    }

    @Override
    public void exit(Screen from, Screen to, final ScreenManager.Transition done) {
        from.add(page = new ClosablePage());
        page.setAlpha(0);

        // Putting the stamp on the UI root rather than on from keeps it apart from the overlay's
        // fade and removal.
        animateStamp(GameState.game.getUiRoot());

        GameState.mainStage.tween(page).setDuration(0.5f).addListener(new FloatTween(0, 1, page::setAlpha));

        // done waits only for to's 0.5 s fade. The stamp lasts another 0.5 s and removes itself.
        GameState.mainStage.tween(to).setDuration(0.5f).addListener(new FloatTween(0, 1, to::setAlpha)).setOnComplete(() -> {
            finishExit(done, from, to);
        });
    }

    private float getDesignHeight() {
        return 840f;
    }

    private float getDesignWidth() {
        return 640f;
    }

    private void fadeOutStamp(CardRarityFrame glow) {
        // The fade starts from the stamp's current alpha, which is 0.5 after the first tween, and
        // the stamp is detached only when the fade reaches 0.
        GameState.mainStage.tween(glow).setDuration(0.5f).addListener(new FloatTween(glow.getAlpha(), 0, glow::setAlpha)).setOnComplete(() -> {
            glow.removeFromParent();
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
        return false;
    }

    /**
     * Removal goes through a fade instead of detaching at once, so the stamp disappears gradually.
     */
    private void removeStamp(CardRarityFrame glow) {
        fadeOutStamp(glow);
    }
}
