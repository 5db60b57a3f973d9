/*
 * Identity easing: output equals progress, so change is uniform.
 */
package app.interpolator;

public class LinearEase implements Easing {
    public static final LinearEase INSTANCE = new LinearEase();

    @Override
    public float ease (float progress) {
        return progress;
    }
}
