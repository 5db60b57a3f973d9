/*
 * Argument-free callback invoked when a move signal fires.
 */
package app.events;

public interface MoveListener
{
    void onMove();
}
