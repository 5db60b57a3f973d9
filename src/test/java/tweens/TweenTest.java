/*
 * Checks that a tween feeds eased progress to a FloatTween going from 0 to 100, and that it runs
 * its completion callback exactly once.
 */
package tweens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import animation.FloatTween;
import app.interpolator.QuadEaseIn;
import org.junit.Test;

public class TweenTest {
    private float value;
    private int completions;

    @Test
    public void feedsEasedProgressAndCompletesOnce() {
        Tween tween = new Tween(this)
                .setDuration(2)
                .setEasing(QuadEaseIn.INSTANCE)
                .addListener(new FloatTween(0, 100, v -> value = v))
                .setOnComplete(() -> completions++);

        tween.update(1);
        // Half the time, eased quadratically, is a quarter of the way.
        assertEquals(25, value, 1e-4f);
        assertFalse(tween.isFinished());
        assertEquals(0, completions);

        // Total time 2.5 passes the duration of 2, so progress stops at 1, the value reaches 100
        // and the tween finishes.
        tween.update(1.5f);
        assertEquals(100, value, 1e-4f);
        assertTrue(tween.isFinished());
        assertEquals(1, completions);

        // Updating a finished tween does not run onComplete again.
        tween.update(1);
        assertEquals(1, completions);
    }
}
