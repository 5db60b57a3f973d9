/*
 * A StackingSpeedEffect subtype with no added behavior; ProcEffect finds it by this class.
 */
package app.items;

import game.effect2.StackingSpeedEffect;

public strictfp class ProcChance extends StackingSpeedEffect {


}
