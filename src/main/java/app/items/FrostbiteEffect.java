/*
 * setOwner adds BONUS to the owner's bonus damage and onRemove subtracts the same amount before
 * calling super, so attaching and then removing leaves the owner's damage unchanged.
 */
package app.items;

import app.content.Adventurer;
import game.ability.Ability;

/**
 * Frostbite: +0.2 damage while carried.
 */
public strictfp class FrostbiteEffect extends Ability<Adventurer> {
   private static final float BONUS = 0.2f;

   @Override
   protected void setOwner(Adventurer owner) {
      super.setOwner(owner);
      owner.addBonusDamage(BONUS);
   }

   @Override
   protected void onRemove(Adventurer owner) {
      owner.addBonusDamage(-BONUS);
      super.onRemove(owner);
   }

   @Override
   public String getFlavorText() {
      return "Frostbite";
   }
}
