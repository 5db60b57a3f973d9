/*
 * Adds a fixed 0.05 crit chance with 0.0 per level; its applyValue hands the value to the owner's
 * addBonusChance.
 */
package game.ability;

/**
 * Deep Whispers: +0.05 crit chance.
 */
public strictfp class DeepWhispers extends StatUpgrade {
   public DeepWhispers() {
      super(0.05f, 0.0f);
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
      return "Deep Whispers";
   }
}
