/*
 * Calls each command listener synchronously with source, caster, angle and facing. There is no
 * queued delivery.
 */
package app.events;

import game.unit.Combatant;

import v4.ListenerList;

public strictfp class CommandSignal extends ListenerList<CommandListener>
{
    public void fire (Object src, Combatant caster, double angle, int facing) { for (final CommandListener listener : this) listener.onCommand(src, caster, angle, facing); }
}
