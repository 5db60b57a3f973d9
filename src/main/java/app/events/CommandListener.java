/*
 * Callback receiving a source object, a caster, a double angle and an integer facing.
 */
package app.events;

import game.unit.Combatant;

public interface CommandListener
{
    void onCommand(final Object src, final Combatant caster, final double angle, final int facing);
}
