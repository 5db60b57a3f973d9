/*
 * Adds a fixed 0.5 to the owner's bonus damage once it takes an owner, and takes the same amount
 * back on removal.
 */
package app.items;

import app.content.Adventurer;
import game.ability.Ability;

/**
 * You're goin' down!: +0.5 damage while carried.
 */
public strictfp class ChainsawEffect extends Ability<Adventurer> {
   private static final float BONUS = 0.5f;

   public ChainsawEffect(BaseItem item) {
      setData(item);
   }

   @Override
   protected void setOwner(Adventurer owner) {
      super.setOwner(owner);
      // Paired with the subtraction in onRemove; each attach needs one removal for the bonus to
      // net to zero.
      owner.addBonusDamage(BONUS);
   }

   @Override
   protected void onRemove(Adventurer owner) {
      owner.addBonusDamage(-BONUS);
      super.onRemove(owner);
   }

   @Override
   public String getFlavorText() {
      return "You're goin' down!";
   }
}
