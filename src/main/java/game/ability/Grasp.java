/*
 * Adds a fixed 0.1 crit chance with 0.0 per level; its applyValue hands the value to the owner's
 * addBonusChance.
 */
package game.ability;

/**
 * Grasp: +0.1 crit chance.
 */
public strictfp class Grasp extends StatUpgrade {
   public Grasp() {
      super(0.1f, 0.0f);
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
      return "Grasp";
   }
}
