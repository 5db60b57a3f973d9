/*
 * Passes two float constants to StatUpgrade and adds each applied value to the owner's
 * addBonusChance, reported as crit chance under the flavor Trident Throw.
 */
package app.items;

import game.ability.StatUpgrade;

/**
 * Trident Throw: +0.2 crit chance (+0.002 per level).
 */
public strictfp class TridentThrowEffect extends StatUpgrade {
   public TridentThrowEffect() {
      super(0.2f, 0.002f);
   }

   @Override
   protected void applyValue(float value) {
      getOwner().addBonusChance(value);
   }

   @Override
   protected String statName() {
      return "crit chance";
   }

   @Override
   public String getFlavorText() {
      return "Trident Throw";
   }
}
