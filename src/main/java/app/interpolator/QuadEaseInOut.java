/*
 * Quadratic ease-in-out: slow at both ends and symmetric about 0.5.
 */
package app.interpolator;

public class QuadEaseInOut implements Easing {
    public static final QuadEaseInOut INSTANCE = new QuadEaseInOut();

    @Override
    public float ease (float progress) {
        // At 0.25, doubling gives 0.5 and the result is 0.125.
        if ((progress *= 2) < 1) return 0.5f * progress * progress;
        // At 0.75, progress becomes 1.5 then 0.5, giving 0.875.
        return -0.5f * ((--progress) * (progress - 2) - 1);
    }
}
