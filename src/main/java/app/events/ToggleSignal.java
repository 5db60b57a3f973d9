/*
 * Forwards the holder and passive flag to toggle listeners, first immediately and then through one
 * task posted to the host queue.
 */
package app.events;

import game.UnitHolder;

public class ToggleSignal extends BaseSignal<ToggleListener>
{
    private static strictfp void invoke (UnitHolder source, boolean passive, final ToggleListener y) { y.onToggle(source, passive); }

    public strictfp void fire (UnitHolder source, boolean passive) { forEachListener(y -> invoke(source, passive, y)); }
}
