/*
 * Adds a fixed 0.2 with 0.0 per level, shown as crit damage; its applyValue hands the value to the
 * owner's addChainFactor.
 */
package game.ability;

/**
 * Bloodthirst: +0.2 crit damage.
 */
public strictfp class SkullTrait extends StatUpgrade {
   public SkullTrait() {
      super(0.2f, 0.0f);
   }

   @Override
   protected void applyValue(float value) {
      getOwner().addChainFactor(value);
   }

   @Override
   protected String statName() {
      return "crit damage";
   }

   @Override
   public String getFlavorText() {
      return "Bloodthirst";
   }
}
