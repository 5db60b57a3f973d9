/*
 * Passes two float constants to StatUpgrade and adds each value it applies to the owner's
 * addBonusDamage, labelled damage with the flavor Thirst for Blood.
 */
package app.items;

import game.ability.StatUpgrade;

/**
 * Thirst for Blood: +0.4 damage (+0.004 per level).
 */
public strictfp class SkullOfDarknessAbility extends StatUpgrade {
   public SkullOfDarknessAbility() {
      super(0.4f, 0.004f);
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
      return "Thirst for Blood";
   }
}
