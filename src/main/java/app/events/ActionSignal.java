/*
 * Calls each registered action listener at once, in iteration order, passing wizard, caster and
 * target; nothing is queued for later.
 */
package app.events;

import game.Unit;
import game.unit.Combatant;

import v4.ListenerList;

import wizard.Wizard;

public strictfp class ActionSignal extends ListenerList<ActionListener>
{
    public void fire (Wizard wizard, Combatant caster, Unit target) { for (final ActionListener listener : this) listener.onAction(wizard, caster, target); }
}
