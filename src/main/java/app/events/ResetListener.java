/*
 * Argument-free callback invoked when a reset signal fires.
 */
package app.events;

public interface ResetListener
{
    void onReset();
}
