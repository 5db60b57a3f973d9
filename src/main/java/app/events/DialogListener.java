/*
 * Callback told which combatant opened a dialog.
 */
package app.events;

import game.unit.Combatant;

public interface DialogListener
{
    void onOpenDialog(final Combatant originator);
}
