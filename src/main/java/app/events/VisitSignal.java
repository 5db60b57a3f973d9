/*
 * Calls each visit listener synchronously and passes the same targets array to all of them.
 * Changes one listener makes to the array are seen by later listeners.
 */
package app.events;

import game.Unit;
import game.unit.Combatant;

import v4.ListenerList;

import wizard.Wizard;

public class VisitSignal extends ListenerList<VisitListener>
{
    public void fire (Wizard wizard, Combatant caster, Unit[] targets) { for (final VisitListener listener : this) listener.onVisit(wizard, caster, targets); }
}
