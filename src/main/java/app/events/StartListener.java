/*
 * Argument-free callback invoked when a start signal fires.
 */
package app.events;

public interface StartListener
{
    void onStart();
}
