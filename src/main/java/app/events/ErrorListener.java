/*
 * Callback receiving an integer damage value and a reason string.
 */
package app.events;

public interface ErrorListener
{
    void onError(final int defenderDamage, final String reason);
}
