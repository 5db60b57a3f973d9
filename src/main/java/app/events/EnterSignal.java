/*
 * Calls each enter listener synchronously with the originating combatant. Nothing is queued.
 */
package app.events;

import game.unit.Combatant;

import v4.ListenerList;

public strictfp class EnterSignal extends ListenerList<EnterListener>
{
    public void fire (Combatant originator) { for (final EnterListener listener : this) listener.onEnter(originator); }
}
