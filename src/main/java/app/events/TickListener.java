/*
 * Argument-free callback invoked when a tick signal fires.
 */
package app.events;

public interface TickListener
{
    void onTick();
}
