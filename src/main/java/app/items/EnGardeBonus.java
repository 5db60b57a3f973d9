/*
 * SplatterTrait labelled "En Garde", built with the fixed values 0.1 and 0.0.
 */
package app.items;

import game.ability.SplatterTrait;

public strictfp class EnGardeBonus extends SplatterTrait {
   @Override
   public String getFlavorText() {
      return "En Garde";
   }

   public EnGardeBonus() {
      super(0.1F, 0.0F);
   }
}
