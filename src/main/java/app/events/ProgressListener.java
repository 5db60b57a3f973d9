/*
 * Callback receiving a single integer progress value.
 */
package app.events;

public interface ProgressListener
{
    void onProgress(final int x);
}
