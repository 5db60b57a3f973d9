/*
 * Passes save data to notify listeners, first immediately and then through one task on the host
 * queue.
 */
package app.events;

import game.SaveData;

public class NotifySignal extends BaseSignal<NotifyListener>
{
    private static strictfp void invoke (SaveData saveData, final NotifyListener y) { y.onNotify(saveData); }

    public strictfp void fire (SaveData saveData) { forEachListener(x -> invoke(saveData, x)); }
}
