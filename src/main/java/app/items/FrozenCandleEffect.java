/*
 * Passes two float constants to StatUpgrade and feeds each applied value to the owner's
 * addHitMultiplier, labelling the stat damage against air with the flavor Cold Light.
 */
package app.items;

import game.ability.StatUpgrade;

/**
 * Cold Light: +0.2 damage against air (+0.002 per level).
 */
public strictfp class FrozenCandleEffect extends StatUpgrade {
   public FrozenCandleEffect() {
      super(0.2f, 0.002f);
   }

   @Override
   protected void applyValue(float value) {
      getOwner().addHitMultiplier(value);
   }

   @Override
   protected String statName() {
      return "damage against air";
   }

   @Override
   public String getFlavorText() {
      return "Cold Light";
   }
}
