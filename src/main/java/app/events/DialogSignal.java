/*
 * Calls each dialog listener immediately with the originating combatant. This list has no deferred
 * stage.
 */
package app.events;

import game.unit.Combatant;

import v4.ListenerList;

public strictfp class DialogSignal extends ListenerList<DialogListener>
{
    public void fire (Combatant originator) { for (final DialogListener listener : this) listener.onOpenDialog(originator); }
}
