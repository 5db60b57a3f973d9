/*
 * Callback receiving a wizard, the casting combatant and one target unit.
 */
package app.events;

import game.Unit;
import game.unit.Combatant;

import wizard.Wizard;

public interface ActionListener
{
    void onAction(final Wizard wizard, final Combatant caster, final Unit target);
}
