/*
 * Back ease-in: the curve dips below zero before rising to 1, and tension sets how deep it dips.
 */
package app.interpolator;

public class BackEaseIn implements Easing {
    /** The shared instance with the default tension of 1.70158. */
    public static final BackEaseIn INSTANCE = new BackEaseIn(1.70158f);

    private final float tension;

    public BackEaseIn (float tension) {
        this.tension = tension;
    }

    @Override
    public float ease (float progress) {
        // At progress 0.5 with the default tension, 0.25 * (1.35079 - 1.70158) gives about -0.088.
        return progress * progress * ((tension + 1) * progress - tension);
    }
}
