/*
 * Feeds the value StatUpgrade derives from the constructor pair 0.1 and 0.0 into the owner's bonus
 * damage, listed under the stat name damage.
 */
package app.items;

import game.ability.StatUpgrade;

/**
 * Clam Body: +0.1 damage.
 */
public strictfp class ClamBody extends StatUpgrade {
   public ClamBody() {
      super(0.1f, 0.0f);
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
      return "Clam Body";
   }
}
