/*
 * Forwards the holder, index and full flag to block listeners. The queued task reuses the values
 * captured when fire was called.
 */
package app.events;

import game.UnitHolder;

public class BlockSignal extends BaseSignal<BlockListener>
{
    private static strictfp void invoke (UnitHolder subject, int index, boolean full, final BlockListener y) { y.onBlock(subject, index, full); }

    public strictfp void fire (UnitHolder subject, int index, boolean full) { forEachListener(y -> invoke(subject, index, full, y)); }
}
