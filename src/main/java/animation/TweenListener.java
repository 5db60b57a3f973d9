package animation;

/**
 * One step of a tween: receives the eased progress, from 0 to 1, on every update.
 */
public interface TweenListener {
    void onProgress(float progress);
}
