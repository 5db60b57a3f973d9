/*
 * Callback receiving the wizard who receives a drop and the related quest.
 */
package app.events;

import achievement.Quest;
import wizard.Wizard;

public interface DropListener
{
    void onDrop(Wizard recipient, Quest quest);
}
