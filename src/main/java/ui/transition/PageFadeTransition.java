/*
 * Fades a page screen in over a dimming ClosablePage and fades it back out. exit adds a new
 * overlay to from, starts the overlay and to at alpha 0, and fades both to 1 over inDuration. When
 * closeable is set, a touch on the overlay pops to. enter fades that overlay and from to 0 over
 * outDuration and then removes the overlay. page carries the overlay between the two calls, so
 * exit must run first on the same instance.
 */
package ui.transition;

import animation.FloatTween;

import app.config.GameState;

import screens.Screen;
import screens.ScreenManager;

public class PageFadeTransition implements Transition {

    private ClosablePage page;

    private final float inDuration;
    private final float outDuration;

    private final boolean closeable;

    /**
     * The constructors chain down: with no arguments the page is not closeable and both durations
     * are 0.3 s.
     */
    public PageFadeTransition() {
        this(false);
    }

    public PageFadeTransition(boolean closeable) {
        this(0.3f, closeable);
    }

    public PageFadeTransition(float duration, boolean closeable) {
        this(duration, duration, closeable);
    }

    public PageFadeTransition(float inDuration, float outDuration, boolean closeable) {
        this.inDuration = inDuration;
        this.outDuration = outDuration;
        this.closeable = closeable;
    }

    @Override
    public void enter(Screen from, Screen to, final ScreenManager.Transition done) {
        // The overlay is detached by its own tween's completion, separately from the done call
        // below.
        GameState.mainStage.tween(page).setDuration(outDuration).addListener(new FloatTween(page.getAlpha(), 0, page::setAlpha)).setOnComplete(page::removeFromParent);

        GameState.mainStage.tween(from).setDuration(outDuration).addListener(new FloatTween(from.getAlpha(), 0, from::setAlpha)).setOnComplete(() -> {
            finishEnter(done, from, to);
        });

        GameState.profile.play("sounds/page-close-ingame.mp3");
    }

    @Override
    public void exit(Screen from, Screen to, final ScreenManager.Transition done) {
        // Setting alpha 0 right after adding keeps the overlay from showing at full tint before
        // its fade starts.
        from.add(page = new ClosablePage());
        page.setAlpha(0);

        if (closeable) {
            page.attachCloseHandler(to);
        }

        to.setAlpha(0);

        GameState.mainStage.tween(page).setDuration(inDuration).addListener(new FloatTween(0, 1, page::setAlpha));

        // Only this tween reports to done, so completion follows to's fade; the overlay fade runs
        // alongside with the same duration.
        GameState.mainStage.tween(to).setDuration(inDuration).addListener(new FloatTween(0, 1, to::setAlpha)).setOnComplete(() -> {
            finishExit(done, from, to);
        });

        GameState.profile.play("sounds/page-open-ingame.mp3");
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
