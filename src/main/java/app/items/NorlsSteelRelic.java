/*
 * Passes two float constants to StatUpgrade and adds each applied value to the owner's
 * addBonusDamage under the stat name damage.
 */
package app.items;

import game.ability.StatUpgrade;

/**
 * Norl's Steel: +0.15 damage (+0.002 per level).
 */
public strictfp class NorlsSteelRelic extends StatUpgrade {
   public NorlsSteelRelic() {
      super(0.15f, 0.002f);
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
      return "Norl's Steel";
   }
}
