/*
 * Quartic ease-out equals 1 - (p - 1)^4, so 0.5 gives 0.9375 and most change happens early.
 */
package app.interpolator;

public class QuartEaseOut implements Easing {
    public static final QuartEaseOut INSTANCE = new QuartEaseOut();

    @Override
    public float ease (float progress) {
        return -((progress = progress - 1) * progress * progress * progress - 1);
    }
}
