/*
 * Gives StatUpgrade two float constants and sends each applied value to the owner's addChainFactor
 * under the stat name crit damage.
 */
package app.items;

import game.ability.StatUpgrade;

/**
 * Soul Reaver: +0.4 crit damage (+0.004 per level).
 */
public strictfp class SoulReaverAbility extends StatUpgrade {
   public SoulReaverAbility() {
      super(0.4f, 0.004f);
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
      return "Soul Reaver";
   }
}
