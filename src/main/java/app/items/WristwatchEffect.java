/*
 * Passes 0.05f and a zero second constant to StatUpgrade and adds each applied value to the
 * owner's addExperience under the stat name attack speed.
 */
package app.items;

import game.ability.StatUpgrade;

/**
 * Tick Tock: +0.05 attack speed.
 */
public strictfp class WristwatchEffect extends StatUpgrade {
   public WristwatchEffect() {
      super(0.05f, 0.0f);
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
      return "Tick Tock";
   }
}
