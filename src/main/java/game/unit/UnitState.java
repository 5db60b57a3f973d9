/*
 * Lists a unit's states. Combatant sets Death on a killing hit, moves Death to Dead on a timer,
 * and resets to Running.
 */
package game.unit;

public strictfp enum UnitState {
   Running,
   Hit,
   Death,
   Dead,
   Knockback;
}
