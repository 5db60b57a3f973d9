/*
 * Gives StatUpgrade two float constants and routes each applied value into the owner's
 * addExperience, while the label it reports for that stat is attack speed.
 */
package app.items;

import game.ability.StatUpgrade;

/**
 * Training Program: +0.15 attack speed (+0.002 per level).
 */
public strictfp class GT1RobotAbility extends StatUpgrade {
   public GT1RobotAbility() {
      super(0.15f, 0.002f);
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
      return "Training Program";
   }
}
