/*
 * Hands StatUpgrade two float constants and passes every value it applies to the owner's
 * addChainFactor, which this class labels crit damage under the flavor Hydra Poison.
 */
package app.items;

import game.ability.StatUpgrade;

/**
 * Hydra Poison: +0.5 crit damage (+0.005 per level).
 */
public strictfp class HydraArrowEffect extends StatUpgrade {
   public HydraArrowEffect() {
      super(0.5f, 0.005f);
   }

   @Override
   protected void applyValue(float value) {
      getOwner().addChainFactor(value);
   }

   @Override
   protected String statName() {
      return "crit damage";
   }

   @Override
   public String getFlavorText() {
      return "Hydra Poison";
   }
}
