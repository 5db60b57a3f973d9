/*
 * Argument-free callback invoked when an open signal fires.
 */
package app.events;

public interface OpenListener
{
    void onOpen();
}
