/*
 * Passes 1.0f and 0.0f to StatUpgrade and adds each applied value to the owner's addReachBonus
 * under the stat name range; unlike most siblings, the second constant is zero.
 */
package app.items;

import game.ability.StatUpgrade;

/**
 * Fat Knight: +1.0 range.
 */
public strictfp class FatKnightRelic extends StatUpgrade {
   public FatKnightRelic() {
      super(1.0f, 0.0f);
   }

   @Override
   protected void applyValue(float value) {
      getOwner().addReachBonus(value);
   }

   @Override
   protected String statName() {
      return "range";
   }

   @Override
   public String getFlavorText() {
      return "Fat Knight";
   }
}
