/*
 * Passes a combatant to use listeners, first immediately and then through one task posted to the
 * host queue.
 */
package app.events;

import game.unit.Combatant;

public class UseSignal extends BaseSignal<UseListener>
{
    private static strictfp void invoke (Combatant subject, final UseListener y) { y.onUse(subject); }

    public strictfp void fire (Combatant subject) { forEachListener(y -> invoke(subject, y)); }
}
