/*
 * Passes 0.15f and a zero second constant to StatUpgrade and adds each applied value to the
 * owner's addDodgeMultiplier, labelled luck with the flavor Pretty Girl.
 */
package app.items;

import game.ability.StatUpgrade;

/**
 * Pretty Girl: +0.15 luck.
 */
public strictfp class LegacySoleaRelic extends StatUpgrade {
   public LegacySoleaRelic() {
      super(0.15f, 0.0f);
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
      return "Pretty Girl";
   }
}
