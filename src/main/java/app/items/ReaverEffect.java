/*
 * Gives StatUpgrade two float constants and sends each applied value to the owner's addBonusDamage
 * under the stat name damage.
 */
package app.items;

import game.ability.StatUpgrade;

/**
 * Reaver: +0.5 damage (+0.005 per level).
 */
public strictfp class ReaverEffect extends StatUpgrade {
   public ReaverEffect() {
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
      return "Reaver";
   }
}
