/*
 * Callback receiving a wizard, a caster and an array of units.
 */
package app.events;

import game.Unit;
import game.unit.Combatant;

import wizard.Wizard;

public interface VisitListener
{
    void onVisit(final Wizard wizard, final Combatant caster, final Unit[] units);
}
