/*
 * Delivers an integer key to key listeners, first immediately and then through the queue.
 */
package app.events;

public class KeySignal extends BaseSignal<KeyListener>
{
    private static strictfp void invoke (int x, final KeyListener y) { y.onKey(x); }

    public strictfp void fire (int x) { forEachListener(y -> invoke(x, y)); }
}
