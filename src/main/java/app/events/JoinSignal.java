/*
 * Passes a wizard to join listeners, first immediately and then through the deferred queue.
 */
package app.events;

import wizard.Wizard;

public class JoinSignal extends BaseSignal<JoinListener>
{
    private static strictfp void invoke (Wizard x, final JoinListener y) { y.onJoin(x); }

    public strictfp void fire (Wizard x) { forEachListener(y -> invoke(x, y)); }
}
