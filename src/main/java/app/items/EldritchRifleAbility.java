/*
 * Passes two float constants to StatUpgrade and sends each value it applies to the owner's
 * addBonusDamage, naming the stat damage and the flavor Terror of Devil Reef.
 */
package app.items;

import game.ability.StatUpgrade;

/**
 * Terror of Devil Reef: +0.3 damage (+0.003 per level).
 */
public strictfp class EldritchRifleAbility extends StatUpgrade {
   public EldritchRifleAbility() {
      super(0.3f, 0.003f);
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
      return "Terror of Devil Reef";
   }
}
