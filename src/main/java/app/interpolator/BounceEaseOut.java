/*
 * Bounce ease-out is built from four parabola segments that share the 7.5625 factor. Each later
 * segment dips less below 1, with floors of 0.75, 0.9375 and 0.984375.
 */
package app.interpolator;

public class BounceEaseOut implements Easing {
    public static final BounceEaseOut INSTANCE = new BounceEaseOut();

    @Override
    public float ease (float progress) {
        if (progress < (1 / 2.75f)) {
            // Dividing by 1f leaves progress unchanged.
            return 7.5625f * (progress /= 1f) * progress;
        } else if (progress < (2 / 2.75f)) {
            progress -= (1.5f / 2.75f);
            return 7.5625f * (progress) * progress + .75f;
        } else if (progress < (2.5 / 2.75)) {
            progress -= (2.25f / 2.75f);
            return 7.5625f * (progress) * progress + .9375f;
        } else {
            // At progress 1, the shift leaves 0.04545, and 7.5625 times its square plus 0.984375
            // gives exactly 1.
            progress -= (2.625f / 2.75f);
            return 7.5625f * (progress) * progress + .984375f;
        }
    }
}
