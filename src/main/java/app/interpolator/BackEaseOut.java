/*
 * Back ease-out: the curve rises past 1 and then settles at 1, and tension sets the overshoot.
 */
package app.interpolator;

public class BackEaseOut implements Easing {
    /** The shared instance with the default tension of 1.70158. */
    public static final BackEaseOut INSTANCE = new BackEaseOut(1.70158f);

    private final float tension;

    public BackEaseOut (float tension) {
        this.tension = tension;
    }

    @Override
    public float ease (float progress) {
        // Shifting progress to the range -1..0 makes progress 1 land exactly on 1.
        float adjustedValue = progress - 1;
        // At 0.5, 0.25 * (-1.35079 + 1.70158) + 1 gives about 1.088.
        return adjustedValue * adjustedValue * ((tension + 1) * adjustedValue + tension) + 1;
    }
}
