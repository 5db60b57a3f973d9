/*
 * Passes a negative first constant and a zero second one to StatUpgrade, then adds each applied
 * value to the owner's addDodgeMultiplier, labelled luck.
 */
package app.items;

import game.ability.StatUpgrade;

/**
 * Bad Luck: -0.1 luck.
 */
public strictfp class UnluckyPantsEffect extends StatUpgrade {
   public UnluckyPantsEffect() {
      super(-0.1f, 0.0f);
   }

   @Override
   protected void applyValue(float value) {
      getOwner().addDodgeMultiplier(value);
   }

   @Override
   protected String statName() {
      return "luck";
   }

   @Override
   public String getFlavorText() {
      return "Bad Luck";
   }
}
