/*
 * Holds the running tweens. tween kills an existing tween for the target before adding a new one,
 * which keeps at most one tween per target. update advances every tween and drops the ones that
 * finish, and kill removes the first tween whose target matches by identity. Both loops walk the
 * array returned by begin and release it with end in finally, so callbacks that add or remove
 * tweens during update do not change the loop.
 */
package tweens;

import app.config.GameState;

import com.badlogic.gdx.utils.SnapshotArray;

public class TweenManager {
    private final SnapshotArray<Tween> tweens = new SnapshotArray<>(Tween.class);

    private final Thread mainThread;

    public TweenManager() {
        // Records the thread that constructed the manager as the one kill expects.
        mainThread = Thread.currentThread();
    }

    public boolean kill(Object target) {
        // Tweens are only meant to be touched from the thread that created this manager.
        if (Thread.currentThread() != mainThread) {
            // This only logs, and the removal still goes ahead on the other thread.
            GameState.log.report("com.valdarix.scenegraph.tween.Tweens", "Removed tween on non-main-thread " + Thread.currentThread().getName() + ", expected " + mainThread.getName(), new RuntimeException("for stacktrace"));
        }

        if (tweens.size <= 0) return false;

        // Iterate a snapshot so removal inside the loop is safe.
        Tween[] tweens = this.tweens.begin();
        try {
            // n is the size when the loop starts. removeIndex(i) hits the matching live entry
            // because nothing has been removed before the early return.
            for (int i = 0, n = this.tweens.size; i < n; i++) {
                Tween tween = tweens[i];
                if (tween.getTarget() == target) {
                    this.tweens.removeIndex(i);
                    return true;
                }
            }
        } finally {
            this.tweens.end();
        }

        return false;
    }

    public Tween tween(Object target) {
        // Replacing the running tween on the target means a new fade on an object cancels the old
        // one, including its pending completion callback.
        kill(target);

        Tween tween = new Tween(target);
        tweens.add(tween);
        return tween;
    }

    public void update(float delta) {
        if (tweens.size <= 0) return;

        Tween[] tweens = this.tweens.begin();
        try {
            for (int i = 0, n = this.tweens.size; i < n; i++) {
                Tween tween = tweens[i];
                tween.update(delta);

                if (tween.isFinished()) {
                    // Removing by identity finds the tween in the live array even if earlier
                    // removals have shifted its index.
                    this.tweens.removeValue(tween, true);
                }
            }
        } finally {
            this.tweens.end();
        }
    }
}
