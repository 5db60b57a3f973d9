/*
 * Time-based animation step. update adds frame time to elapsed, clamps it at duration, eases
 * elapsed / duration (QuadEaseOut by default) and passes the eased progress to every listener and
 * then to the update callback. The completion callback runs on the update that reaches duration
 * and is then dropped. Setters return this so calls can be chained, and the package-private
 * constructor leaves creation to TweenManager.
 */
package tweens;

import java.util.ArrayList;
import java.util.List;

import animation.TweenListener;

import app.interpolator.Easing;
import app.interpolator.QuadEaseOut;

import game.callback.UpdateListener;
import game.callback.VoidCallback;

public class Tween {
    private final Object target;
    private final List<TweenListener> listeners = new ArrayList<>();
    private UpdateListener updateListener;
    private VoidCallback completeListener;
    private float duration = 1;
    private float elapsed;
    private Easing easing = QuadEaseOut.INSTANCE;

    Tween(Object target) {
        this.target = target;
    }

    public void update(float delta) {
        elapsed += delta;
        // Clamping feeds the easing exactly 1 at the end and lets the equality test below succeed:
        // with duration 1, elapsed 0.9 and delta 0.2, elapsed clamps to 1.0.
        if (elapsed >= duration) {
            elapsed = duration;
        }

        float progress = easing.ease(elapsed / duration);
        for (TweenListener listener : listeners) {
            listener.onProgress(progress);
        }

        if (updateListener != null) {
            updateListener.onUpdate(progress);
        }

        if (elapsed == duration) {
            if (completeListener != null) {
                completeListener.run();
                // The callback is cleared so that updates after the tween finishes do not run it
                // again.
                completeListener = null;
            }
        }
    }

    public Tween setEasing(Easing interpolator) {
        this.easing = interpolator;
        return this;
    }

    public Tween setDuration(float duration) {
        this.duration = duration;
        return this;
    }

    public Object getTarget() {
        return target;
    }

    public boolean isFinished() {
        return elapsed >= duration;
    }

    public Tween setOnComplete(VoidCallback completeListener) {
        this.completeListener = completeListener;
        return this;
    }

    public Tween setOnUpdate(UpdateListener updateListener) {
        this.updateListener = updateListener;
        return this;
    }

    public Tween addListener(TweenListener listener) {
        listeners.add(listener);
        return this;
    }
}
