package tweens;

import app.config.GameState;

import b0.h0_2;

/**
 * Holds at most one tween per target, because tween() kills any existing one first.
 */
public class TweenManager {
    private final h0_2<Tween> tweens = new h0_2<>(Tween.class);

    private final Thread mainThread;

    public TweenManager() {
        mainThread = Thread.currentThread();
    }

    public boolean kill(Object target) {
        // Tweens are only meant to be touched from the thread that created this manager.
        if (Thread.currentThread() != mainThread) {
            GameState.log.report("com.valdarix.scenegraph.tween.Tweens", "Removed tween on non-main-thread " + Thread.currentThread().getName() + ", expected " + mainThread.getName(), new RuntimeException("for stacktrace"));
        }

        if (tweens.y <= 0) return false;

        // Iterate a snapshot so removal inside the loop is safe.
        Tween[] tweens = this.tweens.p();
        try {
            for (int i = 0, n = this.tweens.y; i < n; i++) {
                Tween tween = tweens[i];
                if (tween.getTarget() == target) {
                    this.tweens.i(i);
                    return true;
                }
            }
        } finally {
            // Runs on every exit, including the early return after a removal.
            this.tweens.q();
        }

        return false;
    }

    public Tween tween(Object target) {
        // Replaces a running tween on the same target. Calling fadeIn during fadeOut drops the
        // fade-out and its removeFromParent callback.
        kill(target);

        Tween tween = new Tween(target);
        tweens.a(tween);
        return tween;
    }

    public void update(float delta) {
        if (tweens.y <= 0) return;

        Tween[] tweens = this.tweens.p();
        try {
            for (int i = 0, n = this.tweens.y; i < n; i++) {
                Tween tween = tweens[i];
                tween.update(delta);

                // A finished tween is dropped after its final update has already run its
                // completion callback.
                if (tween.isFinished()) {
                    this.tweens.j(tween, true);
                }
            }
        } finally {
            this.tweens.q();
        }
    }
}
