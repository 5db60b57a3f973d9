package app.interpolator;

/**
 * An easing curve: maps linear progress from 0 to 1 onto eased progress.
 */
public interface Easing {
    float ease(float progress);
}
