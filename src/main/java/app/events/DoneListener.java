/*
 * Argument-free callback invoked when a done signal fires.
 */
package app.events;

public interface DoneListener
{
    void onDone();
}
