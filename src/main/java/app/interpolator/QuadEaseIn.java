/*
 * Quadratic ease-in: progress 0.5 maps to 0.25, so motion starts slow.
 */
package app.interpolator;

public class QuadEaseIn implements Easing {
    public static final QuadEaseIn INSTANCE = new QuadEaseIn();

    @Override
    public float ease (float progress) {
        return progress * progress;
    }
}
