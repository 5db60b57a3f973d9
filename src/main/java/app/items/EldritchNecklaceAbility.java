/*
 * Extends StatUpgrade with two float constants; whatever value StatUpgrade hands to applyValue is
 * added through the owner's addChainFactor and is shown as crit damage.
 */
package app.items;

import game.ability.StatUpgrade;

/**
 * Gift of the Old Ones: +0.3 crit damage (+0.003 per level).
 */
public strictfp class EldritchNecklaceAbility extends StatUpgrade {
   public EldritchNecklaceAbility() {
      super(0.3f, 0.003f);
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
      return "Gift of the Old Ones";
   }
}
