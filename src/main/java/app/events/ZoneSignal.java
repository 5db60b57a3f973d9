/*
 * Passes a wizard to zone listeners, first immediately and then through the deferred host queue.
 */
package app.events;

import wizard.Wizard;

public class ZoneSignal extends BaseSignal<ZoneListener>
{
    private static strictfp void invoke (Wizard x, final ZoneListener y) { y.onZone(x); }

    public strictfp void fire (Wizard x) { forEachListener(y -> invoke(x, y)); }
}
