/*
 * Argument-free callback invoked when an update signal fires.
 */
package app.events;

public interface UpdateListener
{
    void onUpdate();
}
