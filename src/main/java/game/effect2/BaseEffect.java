/*
 * Ability on a Combatant with no behaviour beyond what the Ability base gives.
 */
package game.effect2;

import game.ability.Ability;
import game.unit.Combatant;

public strictfp class BaseEffect extends Ability<Combatant> {}
