/*
 * Passes two float constants to StatUpgrade and adds each applied value to the owner's
 * addDodgeMultiplier, labelled luck, sharing its flavor text with LegacySoleaRelic.
 */
package app.items;

import game.ability.StatUpgrade;

/**
 * Pretty Girl: +0.1 luck (+0.001 per level).
 */
public strictfp class SoleaRelic extends StatUpgrade {
   public SoleaRelic() {
      super(0.1f, 0.001f);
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
