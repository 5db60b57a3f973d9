/*
 * Passes a trophy to begin listeners using the base class's immediate-then-queued dispatch.
 */
package app.events;

import trophies.Trophy;

public class BeginSignal extends BaseSignal<BeginListener>
{
    private static strictfp void invoke (Trophy x, final BeginListener y) { y.onBegin(x); }

    public strictfp void fire (Trophy x) { forEachListener(y -> invoke(x, y)); }
}
