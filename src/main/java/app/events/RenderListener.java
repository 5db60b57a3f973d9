/*
 * Callback receiving an adventurer, a caster and double x and y coordinates.
 */
package app.events;

import app.content.Adventurer;
import game.unit.Combatant;

public interface RenderListener
{
    void onRender(Adventurer src, Combatant caster, double x, double y);
}
