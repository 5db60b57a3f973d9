/*
 * Argument-free callback invoked when a go signal fires.
 */
package app.events;

public interface GoListener
{
    void onGo();
}
