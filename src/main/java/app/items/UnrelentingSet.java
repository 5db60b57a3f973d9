/*
 * Passes 0.1f and a zero second constant to StatUpgrade and routes each applied value into the
 * owner's addExperience, while naming the stat attack speed.
 */
package app.items;

import game.ability.StatUpgrade;

/**
 * Unrelenting: +0.1 attack speed.
 */
public strictfp class UnrelentingSet extends StatUpgrade {
   public UnrelentingSet() {
      super(0.1f, 0.0f);
   }

   @Override
   protected void applyValue(float value) {
      getOwner().addExperience(value);
   }

   @Override
   protected String statName() {
      return "attack speed";
   }

   @Override
   public String getFlavorText() {
      return "Unrelenting";
   }
}
