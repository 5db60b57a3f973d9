/*
 * Adventurer ability whose isAutoCast returns true; getFlavorText returns the name "Invisibility"
 * and getTitle returns the effect sentence.
 */
package app.items;

import app.content.Adventurer;
import game.ability.Ability;

public strictfp class InvisibilityBonus extends Ability<Adventurer> {
   @Override
   public String getTitle() {
      return "The carrier becomes invisible.";
   }

   @Override
   public String getFlavorText() {
      return "Invisibility";
   }

   @Override
   public boolean isAutoCast() {
      return true;
   }
}
