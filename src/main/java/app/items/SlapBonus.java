/*
 * Crit chance upgrade whose first value is 0.08 from game version 21 on and 0.05 before; its
 * second value is 0.
 */
package app.items;

import game.GameContext;
import game.ability.CritChanceUpgrade;

public strictfp class SlapBonus extends CritChanceUpgrade {
   @Override
   public String getFlavorText() {
      String name = "Slap!";
      return name;
   }

   public SlapBonus() {
      super(GameContext.get().version >= 21 ? 0.08F : 0.05F, 0.0F);
   }
}
