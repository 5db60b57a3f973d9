/*
 * Delivers an output object and its recipient to output listeners synchronously. It then posts one
 * host task carrying the same pair, but only when deferred listeners exist.
 */
package app.events;

import game.unit.Combatant;

public class OutputSignal extends BaseSignal<OutputListener>
{
    public strictfp void fire (Object output, Combatant recipient)
    {
        for (final OutputListener listener : this) listener.onOutput(output, recipient);

        if (hasListeners()) postToQueue(x -> invoke(output, recipient, x));
    }

    private static strictfp void invoke (Object output, Combatant recipient, final OutputListener x) { x.onOutput(output, recipient); }
}
