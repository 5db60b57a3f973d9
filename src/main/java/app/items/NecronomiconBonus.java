/*
 * Hands StatUpgrade two float constants and routes each value it applies into the owner's
 * addBonusDamage, named damage with the flavor Forbidden Words.
 */
package app.items;

import game.ability.StatUpgrade;

/**
 * Forbidden Words: +0.5 damage (+0.005 per level).
 */
public strictfp class NecronomiconBonus extends StatUpgrade {
   public NecronomiconBonus() {
      super(0.5f, 0.005f);
   }

   @Override
   protected void applyValue(float value) {
      getOwner().addBonusDamage(value);
   }

   @Override
   protected String statName() {
      return "damage";
   }

   @Override
   public String getFlavorText() {
      return "Forbidden Words";
   }
}
