/*
 * Sends a damage value and a reason to error listeners immediately, then to the deferred listeners
 * through the host queue.
 */
package app.events;

public class ErrorSignal extends BaseSignal<ErrorListener>
{
    private static strictfp void invoke (int defenderDamage, String reason, final ErrorListener y) { y.onError(defenderDamage, reason); }

    public strictfp void fire (final int defenderDamage, final String reason) { forEachListener(y -> invoke(defenderDamage, reason, y)); }
}
