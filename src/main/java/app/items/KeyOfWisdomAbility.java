/*
 * Hands StatUpgrade two float constants and adds each applied value through the owner's
 * addScoreMultiplier, which this class reports under the stat name experience.
 */
package app.items;

import game.ability.StatUpgrade;

/**
 * Enlightenment: +0.2 experience (+0.002 per level).
 */
public strictfp class KeyOfWisdomAbility extends StatUpgrade {
   public KeyOfWisdomAbility() {
      super(0.2f, 0.002f);
   }

   @Override
   protected void applyValue(float value) {
      getOwner().addScoreMultiplier(value);
   }

   @Override
   protected String statName() {
      return "experience";
   }

   @Override
   public String getFlavorText() {
      return "Enlightenment";
   }
}
