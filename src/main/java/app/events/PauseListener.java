/*
 * Argument-free callback invoked when a pause signal fires.
 */
package app.events;

public interface PauseListener
{
    void onPause();
}
