/*
 * Quadratic ease-out equals p * (2 - p), so 0.5 maps to 0.75.
 */
package app.interpolator;

public class QuadEaseOut implements Easing {
    public static final QuadEaseOut INSTANCE = new QuadEaseOut();

    @Override
    public float ease (float progress) {
        return -progress * (progress - 2);
    }
}
