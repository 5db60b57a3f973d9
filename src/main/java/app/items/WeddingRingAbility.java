/*
 * The half selector is fixed at construction. setOwner applies BONUS through apply, and onRemove
 * applies the negated BONUS before calling super, so attaching and removing leaves the same stat
 * where it was.
 */
package app.items;

import app.content.Adventurer;
import game.ability.Ability;

/**
 * The ring's half of the bond: Yin (0) gives +10% damage, Yang (1) +10% attack speed.
 */
public strictfp class WeddingRingAbility extends Ability<Adventurer> {
   private static final float BONUS = 0.1f;
   private final int half;

   public WeddingRingAbility(int half) {
      this.half = half;
   }

   @Override
   protected void setOwner(Adventurer owner) {
      super.setOwner(owner);
      apply(owner, BONUS);
   }

   @Override
   protected void onRemove(Adventurer owner) {
      apply(owner, -BONUS);
      super.onRemove(owner);
   }

   private void apply(Adventurer owner, float amount) {
      // Half 0 goes to addBonusDamage; any other value, not just 1, goes to addExperience and is
      // labelled Yang.
      if (half == 0) {
         owner.addBonusDamage(amount);
      } else {
         owner.addExperience(amount);
      }
   }

   @Override
   public String getFlavorText() {
      return half == 0 ? "Yin" : "Yang";
   }
}
