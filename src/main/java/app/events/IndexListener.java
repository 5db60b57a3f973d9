/*
 * Callback receiving one integer, named damage, for index events.
 */
package app.events;

public interface IndexListener
{
    void onIndex(final int damage);
}
