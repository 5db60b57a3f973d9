/*
 * Item-chance upgrade that computes zero unless the owner's getMount is Gender.Female. It adds
 * itself to the owner's mountListeners when the owner is set and takes itself out on removal, and
 * each onPrepare call reapplies the bonus.
 */
package app.items;

import app.content.Adventurer;
import app.events.PrepareListener;
import app.model.Actor;
import app.model.Gender;
import game.GameContext;
import game.ability.ItemChanceUpgrade;

public class ShoppingQueenTower extends ItemChanceUpgrade implements PrepareListener {
   @Override
   public strictfp String getFlavorText() {
      return "Shopping Queen";
   }

   @Override
   public strictfp void onPrepare(Actor actor) {
      this.applyBonus();
   }

   // Only female owners get the bonus.
   @Override
   protected strictfp float computeValue() {
      float f = 0.0F;
      if (this.getOwner().getMount() == Gender.Female) {
         f = super.computeValue();
      }
      return f;
   }

   @Override
   protected strictfp void onRemove(Adventurer adventurer) {
      // The listener is taken out before the superclass removal runs, so it does not stay
      // registered on the departing owner.
      adventurer.mountListeners.remove(this);
      super.onRemove(adventurer);
   }

   @Override
   protected strictfp void setOwner(Adventurer adventurer) {
      super.setOwner(adventurer);
      adventurer.mountListeners.add(this);
   }

   @Override
   public strictfp String getDescription() {
      return "Only works on female towers. Male towers get no bonus (beyond looking silly).";
   }

   public ShoppingQueenTower() {
      // The base value is 0.3. selectBaseRange is static because a constructor cannot use instance
      // members in the arguments to super; it gives 0.003 from version 22 on and 0.001 before.
      super(0.3F, selectBaseRange());
   }

   private static strictfp float selectBaseRange() {
      return GameContext.get().version >= 22 ? 0.003F : 0.001F;
   }
}
