/*
 * Adds a fixed 0.1 with 0.0 per level, shown as attack speed; its applyValue hands the value to
 * the owner's addExperience.
 */
package game.ability;

/**
 * Dark Knowledge: +0.1 attack speed.
 */
public strictfp class NecronomiconTrait extends StatUpgrade {
   public NecronomiconTrait() {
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
      return "Dark Knowledge";
   }
}
