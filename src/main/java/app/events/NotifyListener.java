/*
 * Callback receiving the save data that a notification refers to.
 */
package app.events;

import game.SaveData;

public interface NotifyListener
{
    void onNotify(final SaveData saveData);
}
