/*
 * Callback receiving a single integer key value.
 */
package app.events;

public interface KeyListener
{
    void onKey(final int x);
}
