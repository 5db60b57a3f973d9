/*
 * Argument-free callback invoked when a disconnect signal fires.
 */
package app.events;

public interface DisconnectListener
{
    void onDisconnect();
}
