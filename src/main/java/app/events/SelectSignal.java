/*
 * Passes a trophy to select listeners using the base class's immediate-then-queued dispatch.
 */
package app.events;

import trophies.Trophy;

public class SelectSignal extends BaseSignal<SelectListener>
{
    private static strictfp void invoke (Trophy x, final SelectListener y) { y.onSelect(x); }

    public strictfp void fire (Trophy x) { forEachListener(y -> invoke(x, y)); }
}
