/*
 * Argument-free callback invoked when an exit signal fires.
 */
package app.events;

public interface ExitListener
{
    void onExit();
}
