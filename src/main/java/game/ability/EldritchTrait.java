/*
 * Adds a fixed 0.1 damage with 0.0 per level; its applyValue hands the value to the owner's
 * addBonusDamage.
 */
package game.ability;

/**
 * Eldritch: +0.1 damage.
 */
public strictfp class EldritchTrait extends StatUpgrade {
   public EldritchTrait() {
      super(0.1f, 0.0f);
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
      return "Eldritch";
   }
}
