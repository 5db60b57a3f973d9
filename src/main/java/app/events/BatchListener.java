/*
 * Callback receiving a single integer value when a batch signal fires.
 */
package app.events;

public interface BatchListener
{
    void onBatch(final int x);
}
