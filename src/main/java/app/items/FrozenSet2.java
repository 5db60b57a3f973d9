package app.items;

import game.ability.StatUpgrade;

/**
 * Unrelenting: +0.1 attack speed.
 */
public strictfp class FrozenSet2 extends StatUpgrade {
   public FrozenSet2() {
      super(0.1f, 0.0f);
   }

   @Override
   protected void applyValue(float value) {
      getOwner().addExperience(value);
   }

   @Override
   protected String statName() {
      return "attack speed";
   }

   @Override
   public String getFlavorText() {
      return "Unrelenting";
   }
}
